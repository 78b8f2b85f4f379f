/*
 * Gives typed access to the group header's title view. inflate hands the inflated root to bind.
 * bind returns a binding only when tvGroupTitle is found below a LinearLayout root, and throws
 * otherwise.
 */
package com.bellabex.kysdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.kysdk.R;

/**
 * Views of wifi_group_item: the group heading tvGroupTitle.
 * Instances come only from bind, which refuses to build one while any view is missing.
 */
public final class WifiGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGroupTitle;

  private WifiGroupItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGroupTitle) {
    this.rootView = rootView;
    this.tvGroupTitle = tvGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent ignores the layout_ attributes on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sets the layout params here; attaching happens below when asked, and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.wifi_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiGroupItemBinding bind(@NonNull View rootView) {
    // id keeps the lookup in progress, so the error below names the first missing view.
    int id;
    missingId: {
      id = R.id.tvGroupTitle;
      // The search covers the descendants of rootView, not rootView itself.
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new WifiGroupItemBinding((LinearLayout) rootView, tvGroupTitle);
    }
    // With a single lookup, the only name that can appear in this message is that of tvGroupTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
