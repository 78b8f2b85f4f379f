/*
 * Maps the item_email_layout resource onto typed fields: a FrameLayout root, an inner
 * ConstraintLayout, two images, a SuperTextView and four text views. bind fills them by searching
 * the inflated tree by ID, in field order, and throws as soon as one is missing. Unlike the other
 * fields, itemLayout is not searched for but is the root view itself, so it and getRoot return the
 * same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.bellabex.sdk.qqyc.R;

public final class ItemEmailLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final ImageView ivHead;

  /**
   * A SuperTextView from the com.coorchice library rather than a framework TextView; bind finds it
   * by ID like the others.
   */
  @NonNull
  public final SuperTextView stvExpTime;

  @NonNull
  public final TextView tvDate;

  /**
   * Declared as ImageView, so callers set image content on it rather than text.
   */
  @NonNull
  public final ImageView tvGift;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTip;

  private ItemEmailLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout itemLayout,
      @NonNull ImageView ivHead, @NonNull SuperTextView stvExpTime, @NonNull TextView tvDate,
      @NonNull ImageView tvGift, @NonNull TextView tvName, @NonNull TextView tvSource,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.itemLayout = itemLayout;
    this.ivHead = ivHead;
    this.stvExpTime = stvExpTime;
    this.tvDate = tvDate;
    this.tvGift = tvGift;
    this.tvName = tvName;
    this.tvSource = tvSource;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the false flag keeps the returned View
    // the layout root.
    View root = inflater.inflate(R.layout.item_email_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID in id before the lookup, so a break reports the exact missing view;
    // for example, a layout without tvDate exits after clRoot, ivHead and stvExpTime are found,
    // with id equal to R.id.tvDate.
    missingId: {
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      // No lookup or null check: the item view is the root, taken by cast, and id keeps its
      // previous value of R.id.clRoot until the next step.
      FrameLayout itemLayout = (FrameLayout) rootView;

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.stvExpTime;
      SuperTextView stvExpTime = ViewBindings.findChildViewById(rootView, id);
      if (stvExpTime == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvGift;
      ImageView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Both the first argument and itemLayout are the same root cast to FrameLayout.
      return new ItemEmailLayoutBinding((FrameLayout) rootView, clRoot, itemLayout, ivHead,
          stvExpTime, tvDate, tvGift, tvName, tvSource, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
