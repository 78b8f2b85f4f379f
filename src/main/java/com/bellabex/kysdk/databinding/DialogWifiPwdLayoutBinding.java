/*
 * Gives typed access to the four views of the Wi-Fi password dialog. Callers either inflate the
 * layout through one of the inflate overloads, which end in bind, or call bind on a view tree they
 * already hold. bind looks each view up by id in a fixed order and then either returns a fully
 * populated binding or throws. The root view becomes the binding's root and must be the layout's
 * LinearLayout.
 */
package com.bellabex.kysdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.kysdk.R;

/**
 * Views of dialog_wifi_pwd_layout: the prompt, the password field and the two buttons.
 * Instances come only from bind, which refuses to build one while any view is missing.
 */
public final class DialogWifiPwdLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEditHint;

  @NonNull
  public final TextView tvOk;

  private DialogWifiPwdLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etPwd,
      @NonNull TextView tvCancel, @NonNull TextView tvEditHint, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.tvCancel = tvCancel;
    this.tvEditHint = tvEditHint;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the layout_ attributes on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the layout params here; attaching is a separate step below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wifi_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiPwdLayoutBinding bind(@NonNull View rootView) {
    // id keeps the lookup in progress, so the error below names the first missing view.
    int id;
    missingId: {
      id = R.id.etPwd;
      // findChildViewById searches the descendants of rootView, so an id placed on rootView itself
      // would not be found.
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvEditHint;
      TextView tvEditHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEditHint == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new DialogWifiPwdLayoutBinding((LinearLayout) rootView, etPwd, tvCancel, tvEditHint,
          tvOk);
    }
    // Reached only after a null lookup. The message carries the full resource name of that id: for
    // example, a layout without etPwd fails on the first check and the name ends in id/etPwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
