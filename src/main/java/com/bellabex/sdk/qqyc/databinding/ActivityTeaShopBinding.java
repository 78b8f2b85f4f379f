/*
 * Maps the activity_tea_shop layout to typed fields. Its topBar entry is an included layout, so
 * bind finds that container and wraps it in its own BaseTopBarLayoutBinding instead of storing a
 * widget. inflate builds the tree and hands it to bind. bind checks ten required ids in order,
 * runs the nested top bar binding along the way, and throws naming the first id it cannot find.
 * getRoot returns the FrameLayout root.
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

public final class ActivityTeaShopBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the received root to FrameLayout, so a root of
   * another type fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivAct;

  @NonNull
  public final ImageView ivTeaActivity;

  @NonNull
  public final ImageView ivTeaShop;

  @NonNull
  public final LinearLayout llCreate;

  @NonNull
  public final LinearLayout llTeaActivity;

  @NonNull
  public final LinearLayout llTeaShop;

  /**
   * The top bar's views are reached through this nested binding, for example topBar.ivBack, not
   * through fields of this class.
   */
  @NonNull
  public final BaseTopBarLayoutBinding topBar;

  @NonNull
  public final TextView tvTeaActivity;

  @NonNull
  public final TextView tvTeaShop;

  private ActivityTeaShopBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivAct,
      @NonNull ImageView ivTeaActivity, @NonNull ImageView ivTeaShop,
      @NonNull LinearLayout llCreate, @NonNull LinearLayout llTeaActivity,
      @NonNull LinearLayout llTeaShop, @NonNull BaseTopBarLayoutBinding topBar,
      @NonNull TextView tvTeaActivity, @NonNull TextView tvTeaShop) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivAct = ivAct;
    this.ivTeaActivity = ivTeaActivity;
    this.ivTeaShop = ivTeaShop;
    this.llCreate = llCreate;
    this.llTeaActivity = llTeaActivity;
    this.llTeaShop = llTeaShop;
    this.topBar = topBar;
    this.tvTeaActivity = tvTeaActivity;
    this.tvTeaShop = tvTeaShop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeaShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used by the inflater only for layout parameters; attaching happens through addView,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityTeaShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tea_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeaShopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so after a break id names the view that was missing.
    // Lookups follow declaration order, so the first absent id is the one reported.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivAct;
      ImageView ivAct = ViewBindings.findChildViewById(rootView, id);
      if (ivAct == null) {
        break missingId;
      }

      id = R.id.ivTeaActivity;
      ImageView ivTeaActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivTeaActivity == null) {
        break missingId;
      }

      id = R.id.ivTeaShop;
      ImageView ivTeaShop = ViewBindings.findChildViewById(rootView, id);
      if (ivTeaShop == null) {
        break missingId;
      }

      id = R.id.llCreate;
      LinearLayout llCreate = ViewBindings.findChildViewById(rootView, id);
      if (llCreate == null) {
        break missingId;
      }

      id = R.id.llTeaActivity;
      LinearLayout llTeaActivity = ViewBindings.findChildViewById(rootView, id);
      if (llTeaActivity == null) {
        break missingId;
      }

      id = R.id.llTeaShop;
      LinearLayout llTeaShop = ViewBindings.findChildViewById(rootView, id);
      if (llTeaShop == null) {
        break missingId;
      }

      // The top bar is found as a plain View here, because its own bind decides the concrete root
      // type it needs.
      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // This nested bind throws on its own missing views, and that exception leaves this method
      // directly. The message then names a top-bar id such as R.id.ivEmail, not R.id.topBar.
      BaseTopBarLayoutBinding binding_topBar = BaseTopBarLayoutBinding.bind(topBar);

      id = R.id.tvTeaActivity;
      TextView tvTeaActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvTeaActivity == null) {
        break missingId;
      }

      id = R.id.tvTeaShop;
      TextView tvTeaShop = ViewBindings.findChildViewById(rootView, id);
      if (tvTeaShop == null) {
        break missingId;
      }

      // Only the nested binding is kept, not the raw topBar view; that view is still available as
      // binding_topBar.getRoot().
      return new ActivityTeaShopBinding((FrameLayout) rootView, fragmentContainer, ivAct,
          ivTeaActivity, ivTeaShop, llCreate, llTeaActivity, llTeaShop, binding_topBar,
          tvTeaActivity, tvTeaShop);
    }
    // Reached only through a break from one of this method's own null checks. Failures inside the
    // nested top bar binding produce their own message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
