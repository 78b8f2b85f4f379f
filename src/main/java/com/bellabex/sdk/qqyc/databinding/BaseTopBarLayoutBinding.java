/*
 * Gives typed access to the seven child views of the base_top_bar_layout layout, which sit under a
 * ConstraintLayout root. It can be used on its own through inflate, or built from an existing view
 * by bind. bind is how ActivityTeaShopBinding wraps its included top bar. bind requires every id
 * and throws naming the first one that is missing.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class BaseTopBarLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. When this binding is nested, it is the same view the outer layout found
   * under R.id.topBar.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddHz;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackHome;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView tvHz;

  private BaseTopBarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAddHz,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackHome, @NonNull ImageView ivEmail,
      @NonNull ImageView ivMessage, @NonNull ImageView ivSetting, @NonNull TextView tvHz) {
    this.rootView = rootView;
    this.ivAddHz = ivAddHz;
    this.ivBack = ivBack;
    this.ivBackHome = ivBackHome;
    this.ivEmail = ivEmail;
    this.ivMessage = ivMessage;
    this.ivSetting = ivSetting;
    this.tvHz = tvHz;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTopBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. attachToParent=true adds the root through addView, so parent must
   * then be non-null.
   */
  @NonNull
  public static BaseTopBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_top_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTopBarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves the missing view's id behind for the
    // message. Order matters only in choosing which of several missing ids gets reported.
    missingId: {
      id = R.id.ivAddHz;
      ImageView ivAddHz = ViewBindings.findChildViewById(rootView, id);
      if (ivAddHz == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackHome;
      ImageView ivBackHome = ViewBindings.findChildViewById(rootView, id);
      if (ivBackHome == null) {
        break missingId;
      }

      id = R.id.ivEmail;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tvHz;
      TextView tvHz = ViewBindings.findChildViewById(rootView, id);
      if (tvHz == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout. When
      // ActivityTeaShopBinding calls bind, that is the view at R.id.topBar.
      return new BaseTopBarLayoutBinding((ConstraintLayout) rootView, ivAddHz, ivBack, ivBackHome,
          ivEmail, ivMessage, ivSetting, tvHz);
    }
    // Reached only via a break. If this binding is nested, this exception passes straight through
    // the outer bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
