/*
 * Holds typed references to the views of the activity_my_login layout, whose root is a
 * LinearLayout. The layout includes a banner pager from the bannerview library, a checkbox, phone
 * number and code inputs, and several clickable rows and texts. Either inflate overload builds
 * that layout and passes the root to bind. bind finds each required child beneath the root in a
 * fixed order, stopping with an exception that names the first id not found. The fields are final
 * and are set once by the private constructor, so a returned binding has all fifteen child
 * references filled.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityMyLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final ImageView ivToOnKey;

  @NonNull
  public final LinearLayout llOneKey;

  @NonNull
  public final LinearLayout llPwdLogin;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView loginOtherBtn;

  @NonNull
  public final LinearLayout lyCode;

  @NonNull
  public final EditText phoneNumberEt;

  @NonNull
  public final TextView rlGetCode;

  @NonNull
  public final LinearLayout tvInfo;

  @NonNull
  public final TextView tvPhonenumber;

  @NonNull
  public final TextView tvPrivate;

  private ActivityMyLoginBinding(@NonNull LinearLayout rootView, @NonNull BannerViewPager banner,
      @NonNull CheckBox checkbox, @NonNull EditText etCode, @NonNull ImageView icLogo,
      @NonNull ImageView ivToOnKey, @NonNull LinearLayout llOneKey,
      @NonNull LinearLayout llPwdLogin, @NonNull TextView loginBtn, @NonNull TextView loginOtherBtn,
      @NonNull LinearLayout lyCode, @NonNull EditText phoneNumberEt, @NonNull TextView rlGetCode,
      @NonNull LinearLayout tvInfo, @NonNull TextView tvPhonenumber, @NonNull TextView tvPrivate) {
    this.rootView = rootView;
    this.banner = banner;
    this.checkbox = checkbox;
    this.etCode = etCode;
    this.icLogo = icLogo;
    this.ivToOnKey = ivToOnKey;
    this.llOneKey = llOneKey;
    this.llPwdLogin = llPwdLogin;
    this.loginBtn = loginBtn;
    this.loginOtherBtn = loginOtherBtn;
    this.lyCode = lyCode;
    this.phoneNumberEt = phoneNumberEt;
    this.rlGetCode = rlGetCode;
    this.tvInfo = tvInfo;
    this.tvPhonenumber = tvPhonenumber;
    this.tvPrivate = tvPrivate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here because false is passed. The parent, if any, only
    // supplies layout params. attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_my_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyLoginBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, leaves the block with its id.
    int id;
    // The order of the lookups sets which id is reported. If, say, etCode and rlGetCode are both
    // absent, only R.id.etCode appears in the message.
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.icLogo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.ivToOnKey;
      ImageView ivToOnKey = ViewBindings.findChildViewById(rootView, id);
      if (ivToOnKey == null) {
        break missingId;
      }

      id = R.id.llOneKey;
      LinearLayout llOneKey = ViewBindings.findChildViewById(rootView, id);
      if (llOneKey == null) {
        break missingId;
      }

      id = R.id.llPwdLogin;
      LinearLayout llPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (llPwdLogin == null) {
        break missingId;
      }

      // The layout id is login_btn while the field is loginBtn. Searching the layout for the field
      // name will not find this view.
      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.loginOtherBtn;
      TextView loginOtherBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginOtherBtn == null) {
        break missingId;
      }

      id = R.id.lyCode;
      LinearLayout lyCode = ViewBindings.findChildViewById(rootView, id);
      if (lyCode == null) {
        break missingId;
      }

      // The layout id is phone_number_et and the field is phoneNumberEt, so the two names differ
      // in form.
      id = R.id.phone_number_et;
      EditText phoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      id = R.id.rlGetCode;
      TextView rlGetCode = ViewBindings.findChildViewById(rootView, id);
      if (rlGetCode == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      LinearLayout tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvPhonenumber;
      TextView tvPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonenumber == null) {
        break missingId;
      }

      // The layout id is tv_private and maps to the field tvPrivate.
      id = R.id.tv_private;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters. Many arguments share the types
      // TextView and LinearLayout, so a swap would compile and silently store the wrong views in
      // the fields.
      return new ActivityMyLoginBinding((LinearLayout) rootView, banner, checkbox, etCode, icLogo,
          ivToOnKey, llOneKey, llPwdLogin, loginBtn, loginOtherBtn, lyCode, phoneNumberEt,
          rlGetCode, tvInfo, tvPhonenumber, tvPrivate);
    }
    // getResourceName gives the full package:type/entry form of the id that failed, which the
    // exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
