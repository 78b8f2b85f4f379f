/*
 * Binds the item_friend_apply_layout resource, a ConstraintLayout root with two images and four
 * text views. bind takes the root as clRoot and then searches the tree for the six other views by
 * ID, in order, so either a complete holder comes back or a NullPointerException names the first
 * absent view.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class ItemFriendApplyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, assigned from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView tvFriendLevel;

  /**
   * A TextView in this layout, whereas ItemFriendAddLayoutBinding declares its tvGift as an
   * ImageView.
   */
  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvName;

  private ItemFriendApplyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivHead, @NonNull ImageView ivSex,
      @NonNull TextView tvFriendLevel, @NonNull TextView tvGift, @NonNull TextView tvID,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivHead = ivHead;
    this.ivSex = ivSex;
    this.tvFriendLevel = tvFriendLevel;
    this.tvGift = tvGift;
    this.tvID = tvID;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendApplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendApplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater itself; doing it separately below keeps root as the
    // layout's root view.
    View root = inflater.inflate(R.layout.item_friend_apply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendApplyLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup here, so id stays unset until ivHead; the cast fails at once if the root is not
      // a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.tvFriendLevel;
      TextView tvFriendLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendLevel == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      // Example: a layout with ivHead, ivSex, tvFriendLevel and tvGift but no tvID exits here with
      // id equal to R.id.tvID.
      id = R.id.tvID;
      TextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemFriendApplyLayoutBinding((ConstraintLayout) rootView, clRoot, ivHead, ivSex,
          tvFriendLevel, tvGift, tvID, tvName);
    }
    // Only a break out of the block reaches this point; successful binding returns inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
