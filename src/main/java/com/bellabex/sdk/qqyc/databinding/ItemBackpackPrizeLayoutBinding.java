/*
 * Holds the LinearLayout root of item_backpack_prize_layout together with an image, a count text
 * and a plain view, all found by ID. Inflation always flows into bind, which either returns a
 * fully filled instance or throws naming the first missing view.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class ItemBackpackPrizeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvNum;

  /**
   * Typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View vItem;

  private ItemBackpackPrizeLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull TextView tvNum, @NonNull View vItem) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvNum = tvNum;
    this.vItem = vItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackpackPrizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackpackPrizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root; with a non-null parent the root still
    // gets that parent's layout params.
    View root = inflater.inflate(R.layout.item_backpack_prize_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackpackPrizeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order ivImg, tvNum, vItem, each first recording its ID in id so the code
    // after this block can name whichever one was not found.
    missingId: {
      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vItem;
      View vItem = ViewBindings.findChildViewById(rootView, id);
      if (vItem == null) {
        break missingId;
      }

      return new ItemBackpackPrizeLayoutBinding((LinearLayout) rootView, ivImg, tvNum, vItem);
    }
    // Only reached through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
