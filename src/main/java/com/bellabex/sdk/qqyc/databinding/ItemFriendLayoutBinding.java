/*
 * Wraps the item_friend_layout layout, whose root is an EasySwipeMenuLayout from the
 * easyswipemenulibrary package. Unlike in the chat bindings, clRoot here is a ConstraintLayout
 * found beneath the root. bind therefore performs eleven child lookups, starting with clRoot, and
 * builds the binding only when all of them succeed. The inflate overloads feed their newly created
 * root into bind, and getRoot returns that EasySwipeMenuLayout. If any of the eleven IDs is
 * missing from the layout, bind throws and names the first missing one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.bellabex.sdk.qqyc.R;

/**
 * A view binding for {@link EasySwipeMenuLayout} layouts corresponding to the {@code item_friend_layout.xml}
 * layout file.
 */
public final class ItemFriendLayoutBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  /**
   * This is a descendant of the root found by ID, so it is a different object from the view that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSex;

  /**
   * This field is held as a LinearLayout, so the layout must declare the element with this ID as
   * one, or bind fails on the assignment.
   */
  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvFriendLevel;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSend;

  private ItemFriendLayoutBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivHead, @NonNull ImageView ivSex,
      @NonNull LinearLayout right, @NonNull TextView tvBlack, @NonNull TextView tvDel,
      @NonNull TextView tvFriendLevel, @NonNull TextView tvGift, @NonNull TextView tvID,
      @NonNull TextView tvName, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivHead = ivHead;
    this.ivSex = ivSex;
    this.right = right;
    this.tvBlack = tvBlack;
    this.tvDel = tvDel;
    this.tvFriendLevel = tvFriendLevel;
    this.tvGift = tvGift;
    this.tvID = tvID;
    this.tvName = tvName;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. A null parent combined with
    // attachToParent true reaches addView and throws NullPointerException.
    View root = inflater.inflate(R.layout.item_friend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // clRoot must be looked up rather than cast from the root, because the root is an
      // EasySwipeMenuLayout. This lookup can therefore fail and report R.id.clRoot.
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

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

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tvBlack;
      TextView tvBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tvDel;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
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

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast needs the top element of item_friend_layout to be an EasySwipeMenuLayout.
      // Otherwise it throws ClassCastException, even though all eleven children were found.
      return new ItemFriendLayoutBinding((EasySwipeMenuLayout) rootView, clRoot, ivHead, ivSex,
          right, tvBlack, tvDel, tvFriendLevel, tvGift, tvID, tvName, tvSend);
    }
    // For example, if tvGift and tvSend are both absent, the lookups stop at tvGift, the eighth,
    // so id is R.id.tvGift and tvSend is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
