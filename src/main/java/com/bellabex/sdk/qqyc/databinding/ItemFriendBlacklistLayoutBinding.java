/*
 * Exposes the views of item_friend_blacklist_layout as typed fields: a ConstraintLayout root
 * reused as clRoot, two images and four text views. Both inflate overloads feed bind, which finds
 * the six children by ID one after another and throws with the resource name of the first that is
 * missing. Its fields and lookups match ItemFriendApplyLayoutBinding, differing only in the layout
 * resource inflated.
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

public final class ItemFriendBlacklistLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot and also passed as clRoot, so both fields hold one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivHead;

  /**
   * Found by ID like the other image; an absent ivSex stops binding before any text view is
   * searched.
   */
  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView tvFriendLevel;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvName;

  private ItemFriendBlacklistLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemFriendBlacklistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendBlacklistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.item_friend_blacklist_layout is the only part of inflation specific to this class;
    // the false flag keeps the return value the root.
    View root = inflater.inflate(R.layout.item_friend_blacklist_layout, parent, false);
    // With a null parent this step throws, so attaching requires a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendBlacklistLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every path out of this block other than the return leaves id holding the ID whose lookup
    // returned null.
    missingId: {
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

      // All six lookups succeeded by here; rootView is cast again for the root parameter, the same
      // object as clRoot.
      return new ItemFriendBlacklistLayoutBinding((ConstraintLayout) rootView, clRoot, ivHead, ivSex,
          tvFriendLevel, tvGift, tvID, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
