/*
 * Gives typed access to the five views of one Wi-Fi network row. The inflate overloads inflate the
 * layout and hand its root to bind. bind checks ivConnect, ivLock, line, llItem and tvTitle in
 * that order, builds the binding only when all five are found, and otherwise throws for the first
 * missing one. The root is cast to LinearLayout.
 */
package com.bellabex.kysdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.kysdk.R;

/**
 * Views of wifi_child_item: one network row (name, lock and connected marks, divider).
 * Instances come only from bind, which refuses to build one while any view is missing.
 */
public final class WifiChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvTitle;

  private WifiChildItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivConnect,
      @NonNull ImageView ivLock, @NonNull View line, @NonNull LinearLayout llItem,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivConnect = ivConnect;
    this.ivLock = ivLock;
    this.line = line;
    this.llItem = llItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped, as in any inflate without a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // container. Attaching is a separate step below and needs a non-null parent.
    View root = inflater.inflate(R.layout.wifi_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiChildItemBinding bind(@NonNull View rootView) {
    // id keeps the lookup in progress, so the error below names the first missing view.
    int id;
    missingId: {
      id = R.id.ivConnect;
      ImageView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.line;
      // line is bound as a plain View, so a view of any type with that id passes this check.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llItem;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new WifiChildItemBinding((LinearLayout) rootView, ivConnect, ivLock, line, llItem,
          tvTitle);
    }
    // id still holds the lookup that failed. For example, a row without ivLock passes the
    // ivConnect check and then throws with the resource name of ivLock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
