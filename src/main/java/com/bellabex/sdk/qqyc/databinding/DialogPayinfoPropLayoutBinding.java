/*
 * Binds the dialog_payinfo_prop_layout tree, exposing its RelativeLayout root and nine child
 * views, including the ImageView ivProp, as final fields. inflate builds the tree and passes its
 * root to bind. bind resolves the ids from cancel_btn to tvPropName in order, and it either
 * returns a fully filled object or throws for the first id it could not find.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class DialogPayinfoPropLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView ivProp;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHz;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPropCategory;

  @NonNull
  public final TextView tvPropName;

  /**
   * Only bind calls this, so every field is known to be non-null.
   */
  private DialogPayinfoPropLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelBtn, @NonNull ImageView ivProp, @NonNull TextView okBtn,
      @NonNull TextView tipsTv, @NonNull TextView tvDesc, @NonNull TextView tvHz,
      @NonNull TextView tvPrice, @NonNull TextView tvPropCategory, @NonNull TextView tvPropName) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.ivProp = ivProp;
    this.okBtn = okBtn;
    this.tipsTv = tipsTv;
    this.tvDesc = tvDesc;
    this.tvHz = tvHz;
    this.tvPrice = tvPrice;
    this.tvPropCategory = tvPropCategory;
    this.tvPropName = tvPropName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayinfoPropLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach; the returned root is
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayinfoPropLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's own root, which bind
    // requires; attaching happens separately through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_payinfo_prop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayinfoPropLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Exit path: breaking out of this block falls through to the throw, with id naming the view
    // that failed.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.ivProp;
      // findChildViewById is generic, so its result is cast to ImageView at this assignment; a
      // view with this id of another class fails with ClassCastException, not the missing-view
      // error.
      ImageView ivProp = ViewBindings.findChildViewById(rootView, id);
      if (ivProp == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      id = R.id.tvPropCategory;
      TextView tvPropCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvPropCategory == null) {
        break missingId;
      }

      // Example: if only tvPropName is absent, the eight earlier lookups all succeed and the
      // exception names R.id.tvPropName.
      id = R.id.tvPropName;
      TextView tvPropName = ViewBindings.findChildViewById(rootView, id);
      if (tvPropName == null) {
        break missingId;
      }

      return new DialogPayinfoPropLayoutBinding((RelativeLayout) rootView, cancelBtn, ivProp,
          okBtn, tipsTv, tvDesc, tvHz, tvPrice, tvPropCategory, tvPropName);
    }
    // Reached only after a break; getResourceName maps the id to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
