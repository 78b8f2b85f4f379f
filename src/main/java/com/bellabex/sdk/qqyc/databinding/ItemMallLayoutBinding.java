/*
 * Wraps the item_mall_layout layout: a FrameLayout root with three ImageViews, two TextViews and
 * one plain View. inflate produces the tree and hands the root to bind, which resolves the six
 * children by ID in a fixed order and constructs the binding only once all are found. getRoot then
 * returns the FrameLayout. A missing or renamed ID in the layout shows up as an exception from
 * bind, not as a null field.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

/**
 * A view binding for {@link FrameLayout} layouts corresponding to the {@code item_mall_layout.xml}
 * layout file.
 */
public final class ItemMallLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBottomBg;

  @NonNull
  public final ImageView ivHzLeft;

  @NonNull
  public final ImageView ivProp;

  @NonNull
  public final TextView tvHz;

  @NonNull
  public final TextView tvPrice;

  /**
   * This field is typed as a plain View, so whatever view class the layout uses for this ID is
   * accepted without a cast failure.
   */
  @NonNull
  public final View vHzBg;

  private ItemMallLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBottomBg,
      @NonNull ImageView ivHzLeft, @NonNull ImageView ivProp, @NonNull TextView tvHz,
      @NonNull TextView tvPrice, @NonNull View vHzBg) {
    this.rootView = rootView;
    this.ivBottomBg = ivBottomBg;
    this.ivHzLeft = ivHzLeft;
    this.ivProp = ivProp;
    this.tvHz = tvHz;
    this.tvPrice = tvPrice;
    this.vHzBg = vHzBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout parameters here. Attaching, when requested, is done by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mall_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Six lookups follow in the order ivBottomBg, ivHzLeft, ivProp, tvHz, tvPrice, vHzBg; a null
      // result exits the block with id set to that view's ID.
      id = R.id.ivBottomBg;
      ImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.ivHzLeft;
      ImageView ivHzLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivHzLeft == null) {
        break missingId;
      }

      id = R.id.ivProp;
      ImageView ivProp = ViewBindings.findChildViewById(rootView, id);
      if (ivProp == null) {
        break missingId;
      }

      id = R.id.tvHz;
      TextView tvHz = ViewBindings.findChildViewById(rootView, id);
      if (tvHz == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.vHzBg;
      View vHzBg = ViewBindings.findChildViewById(rootView, id);
      if (vHzBg == null) {
        break missingId;
      }

      // This runs only after all six lookups have returned views; the FrameLayout cast throws
      // ClassCastException if the root is of another type.
      return new ItemMallLayoutBinding((FrameLayout) rootView, ivBottomBg, ivHzLeft, ivProp, tvHz,
          tvPrice, vHzBg);
    }
    // For example, with the first three views present and tvHz missing, id is R.id.tvHz here and
    // the exception names it, while tvPrice and vHzBg go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
