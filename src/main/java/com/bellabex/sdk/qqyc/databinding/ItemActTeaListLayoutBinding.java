/*
 * Binds item_act_tea_list_layout, a FrameLayout root holding eight required views. Two of them,
 * CountDownTextView and RecycleScroll, come from this project's view package, and the rest are
 * library and framework widgets. inflate creates the tree and passes it to bind, which checks each
 * id in order. bind either throws for the first view missing or returns a holder with all eight,
 * so the root and its children always come from the same inflated tree.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.bellabex.sdk.qqyc.R;
import com.bellabex.sdk.qqyc.view.CountDownTextView;
import com.bellabex.sdk.qqyc.view.RecycleScroll;

public final class ItemActTeaListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final RecycleScroll rvPrizePool;

  @NonNull
  public final SuperTextView stvTip1;

  /**
   * Declared as CountDownTextView, so the layout must use that class at this id, or the cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CountDownTextView tvDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTeaShopBrand;

  @NonNull
  public final TextView tvTeaShopName;

  @NonNull
  public final TextView tvTip;

  private ItemActTeaListLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llStart, @NonNull RecycleScroll rvPrizePool,
      @NonNull SuperTextView stvTip1, @NonNull CountDownTextView tvDate,
      @NonNull TextView tvDetail, @NonNull TextView tvTeaShopBrand,
      @NonNull TextView tvTeaShopName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.llStart = llStart;
    this.rvPrizePool = rvPrizePool;
    this.stvTip1 = stvTip1;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvTeaShopBrand = tvTeaShopBrand;
    this.tvTeaShopName = tvTeaShopName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActTeaListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate, so getRoot() has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActTeaListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params without adding it. addView below does the adding when asked.
    View root = inflater.inflate(R.layout.item_act_tea_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActTeaListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llStart;
      LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.rvPrizePool;
      // The generic lookup takes its type from the variable, so the cast to RecycleScroll happens
      // here.
      RecycleScroll rvPrizePool = ViewBindings.findChildViewById(rootView, id);
      if (rvPrizePool == null) {
        break missingId;
      }

      id = R.id.stvTip1;
      SuperTextView stvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (stvTip1 == null) {
        break missingId;
      }

      id = R.id.tvDate;
      CountDownTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvTeaShopBrand;
      TextView tvTeaShopBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvTeaShopBrand == null) {
        break missingId;
      }

      id = R.id.tvTeaShopName;
      TextView tvTeaShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeaShopName == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // All eight lookups succeeded, and the constructor receives the views in the same order as
      // the fields are declared.
      return new ItemActTeaListLayoutBinding((FrameLayout) rootView, llStart, rvPrizePool, stvTip1,
          tvDate, tvDetail, tvTeaShopBrand, tvTeaShopName, tvTip);
    }
    // Reached only when a break left the block. getResourceName gives the package-qualified name
    // for the message, in the form package:id/tvTip when tvTip is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
