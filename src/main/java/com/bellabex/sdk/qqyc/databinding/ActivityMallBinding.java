/*
 * Holds typed references to the views of the activity_mall layout, so callers do not repeat id
 * lookups. Both inflate overloads build the view tree from that layout and pass its root to bind.
 * bind finds each required child by id, wraps the included top bar in its own binding, and stores
 * everything in final fields. If any child is missing, bind throws an exception naming the
 * resource id, so a binding that is returned had every lookup succeed.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class ActivityMallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMallHz;

  @NonNull
  public final ImageView ivMallProp;

  @NonNull
  public final LinearLayout llMallHz;

  @NonNull
  public final LinearLayout llMallProp;

  @NonNull
  public final RecyclerView rvMall;

  /**
   * This is a nested binding rather than a view. It wraps the included layout found under
   * R.id.topBar, and its children are reached through its own fields.
   */
  @NonNull
  public final BaseTopBarLayoutBinding topBar;

  @NonNull
  public final TextView tvMallHz;

  @NonNull
  public final TextView tvMallProp;

  private ActivityMallBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMallHz,
      @NonNull ImageView ivMallProp, @NonNull LinearLayout llMallHz,
      @NonNull LinearLayout llMallProp, @NonNull RecyclerView rvMall,
      @NonNull BaseTopBarLayoutBinding topBar, @NonNull TextView tvMallHz,
      @NonNull TextView tvMallProp) {
    this.rootView = rootView;
    this.ivMallHz = ivMallHz;
    this.ivMallProp = ivMallProp;
    this.llMallHz = llMallHz;
    this.llMallProp = llMallProp;
    this.rvMall = rvMall;
    this.topBar = topBar;
    this.tvMallHz = tvMallHz;
    this.tvMallProp = tvMallProp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when a parent is given, so the inflater uses the parent only to build
    // layout params. Attaching is done by hand below, which means attachToParent set to true needs
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMallBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, leaves the block with its id.
    int id;
    // Lookups run in field order, so when several views are missing only the first one in that
    // order is reported. For example, if both ivMallProp and rvMall are absent, the message names
    // ivMallProp.
    missingId: {
      id = R.id.ivMallHz;
      ImageView ivMallHz = ViewBindings.findChildViewById(rootView, id);
      if (ivMallHz == null) {
        break missingId;
      }

      id = R.id.ivMallProp;
      ImageView ivMallProp = ViewBindings.findChildViewById(rootView, id);
      if (ivMallProp == null) {
        break missingId;
      }

      id = R.id.llMallHz;
      LinearLayout llMallHz = ViewBindings.findChildViewById(rootView, id);
      if (llMallHz == null) {
        break missingId;
      }

      id = R.id.llMallProp;
      LinearLayout llMallProp = ViewBindings.findChildViewById(rootView, id);
      if (llMallProp == null) {
        break missingId;
      }

      id = R.id.rvMall;
      RecyclerView rvMall = ViewBindings.findChildViewById(rootView, id);
      if (rvMall == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Fetched as a plain View because it is the root of an included layout.
      // BaseTopBarLayoutBinding.bind then binds that layout's own children.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      BaseTopBarLayoutBinding binding_topBar = BaseTopBarLayoutBinding.bind(topBar);

      id = R.id.tvMallHz;
      TextView tvMallHz = ViewBindings.findChildViewById(rootView, id);
      if (tvMallHz == null) {
        break missingId;
      }

      id = R.id.tvMallProp;
      TextView tvMallProp = ViewBindings.findChildViewById(rootView, id);
      if (tvMallProp == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null.
      return new ActivityMallBinding((FrameLayout) rootView, ivMallHz, ivMallProp, llMallHz,
          llMallProp, rvMall, binding_topBar, tvMallHz, tvMallProp);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
