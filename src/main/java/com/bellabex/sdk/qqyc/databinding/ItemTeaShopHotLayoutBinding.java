/*
 * Holds direct references to ten child views of the item_tea_shop_hot_layout tree, so callers read
 * fields instead of searching by id. Both inflate overloads end in bind, which looks up each child
 * by id in a fixed order. The private constructor runs only when all ten lookups succeed. The
 * first id that cannot be found stops the search and is reported by resource name in a
 * NullPointerException. The root must be a FrameLayout, because bind casts it without checking.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;
import com.bellabex.sdk.qqyc.view.RecycleScroll;

public final class ItemTeaShopHotLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final RecycleScroll rvPrizePool;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTeaShopBrand;

  @NonNull
  public final TextView tvTeaShopDetail;

  @NonNull
  public final TextView tvTeaShopName;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewTop;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a non-null view.
   */
  private ItemTeaShopHotLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImg,
      @NonNull ImageView ivPrice, @NonNull LinearLayout llStart, @NonNull RecycleScroll rvPrizePool,
      @NonNull TextView tvPrice, @NonNull TextView tvTeaShopBrand, @NonNull TextView tvTeaShopDetail,
      @NonNull TextView tvTeaShopName, @NonNull TextView tvTip, @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivPrice = ivPrice;
    this.llStart = llStart;
    this.rvPrizePool = rvPrizePool;
    this.tvPrice = tvPrice;
    this.tvTeaShopBrand = tvTeaShopBrand;
    this.tvTeaShopDetail = tvTeaShopDetail;
    this.tvTeaShopName = tvTeaShopName;
    this.tvTip = tvTip;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeaShopHotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeaShopHotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the layout's own root rather than the
    // parent, which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_tea_shop_hot_layout, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeaShopHotLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the error path with id still set to the view that failed; for
    // example, if tvPrice is absent, id is R.id.tvPrice and ivImg through rvPrizePool were already
    // found.
    missingId: {
      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivPrice;
      ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.llStart;
      LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.rvPrizePool;
      RecycleScroll rvPrizePool = ViewBindings.findChildViewById(rootView, id);
      if (rvPrizePool == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTeaShopBrand;
      TextView tvTeaShopBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvTeaShopBrand == null) {
        break missingId;
      }

      id = R.id.tvTeaShopDetail;
      TextView tvTeaShopDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTeaShopDetail == null) {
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

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ItemTeaShopHotLayoutBinding((FrameLayout) rootView, ivImg, ivPrice, llStart,
          rvPrizePool, tvPrice, tvTeaShopBrand, tvTeaShopDetail, tvTeaShopName, tvTip, viewTop);
    }
    // getResourceName gives the failing id in package:type/entry form, so the message names the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
