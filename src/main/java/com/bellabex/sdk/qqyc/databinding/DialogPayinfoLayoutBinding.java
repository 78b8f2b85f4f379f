/*
 * Wraps the dialog_payinfo_layout view tree in an object whose final fields hold its
 * RelativeLayout root and twelve child views, so callers reach them without their own lookups.
 * Both inflate overloads end in bind, which is also the entry point for a tree inflated elsewhere.
 * bind looks up every id in a fixed order and builds the object only when all of them are found;
 * otherwise it throws, naming the first missing id.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class DialogPayinfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final CheckBox cbAlipay;

  @NonNull
  public final CheckBox cbWxpay;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llMyHz;

  @NonNull
  public final LinearLayout llWxpay;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView tvHz;

  @NonNull
  public final TextView tvMyHz;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so the only way to get an instance is through bind, which passes each view here only
   * after checking that it is non-null.
   */
  private DialogPayinfoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelBtn,
      @NonNull CheckBox cbAlipay, @NonNull CheckBox cbWxpay, @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llMyHz, @NonNull LinearLayout llWxpay, @NonNull TextView okBtn,
      @NonNull TextView tipsTv, @NonNull TextView tvHz, @NonNull TextView tvMyHz,
      @NonNull TextView tvPayPrice, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cbAlipay = cbAlipay;
    this.cbWxpay = cbWxpay;
    this.llAlipay = llAlipay;
    this.llMyHz = llMyHz;
    this.llWxpay = llWxpay;
    this.okBtn = okBtn;
    this.tipsTv = tipsTv;
    this.tvHz = tvHz;
    this.tvMyHz = tvMyHz;
    this.tvPayPrice = tvPayPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayinfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root has no layout params from a container
    // and the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayinfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true, inflate would return the parent instead of the
    // layout root, and bind would then search and cast the wrong view; attaching is done by
    // addView below instead.
    View root = inflater.inflate(R.layout.dialog_payinfo_layout, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayinfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break from this labeled block skips the return and lands on the throw below, with id still
    // set to the lookup that failed.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Example: if cancel_btn is found but cbAlipay is not, id holds R.id.cbAlipay at the break
      // and the error names that id; the lookups after it never run.
      id = R.id.cbAlipay;
      CheckBox cbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (cbAlipay == null) {
        break missingId;
      }

      id = R.id.cbWxpay;
      CheckBox cbWxpay = ViewBindings.findChildViewById(rootView, id);
      if (cbWxpay == null) {
        break missingId;
      }

      id = R.id.llAlipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.llMyHz;
      LinearLayout llMyHz = ViewBindings.findChildViewById(rootView, id);
      if (llMyHz == null) {
        break missingId;
      }

      id = R.id.llWxpay;
      LinearLayout llWxpay = ViewBindings.findChildViewById(rootView, id);
      if (llWxpay == null) {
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

      id = R.id.tvHz;
      TextView tvHz = ViewBindings.findChildViewById(rootView, id);
      if (tvHz == null) {
        break missingId;
      }

      id = R.id.tvMyHz;
      TextView tvMyHz = ViewBindings.findChildViewById(rootView, id);
      if (tvMyHz == null) {
        break missingId;
      }

      id = R.id.tvPayPrice;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root that is not a
      // RelativeLayout gives a ClassCastException rather than the missing-view error.
      return new DialogPayinfoLayoutBinding((RelativeLayout) rootView, cancelBtn, cbAlipay, cbWxpay,
          llAlipay, llMyHz, llWxpay, okBtn, tipsTv, tvHz, tvMyHz, tvPayPrice, tvPrice);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
