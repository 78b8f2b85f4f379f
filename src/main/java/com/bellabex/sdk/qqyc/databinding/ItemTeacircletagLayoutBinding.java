package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

/**
 * Views of item_teacircletag_layout: one tag chip, tvFllowTag.
 * Instances come only from bind, which refuses to build one while any view is missing.
 */
public final class ItemTeacircletagLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFllowTag;

  private ItemTeacircletagLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFllowTag) {
    this.rootView = rootView;
    this.tvFllowTag = tvFllowTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacircletagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacircletagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_teacircletag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacircletagLayoutBinding bind(@NonNull View rootView) {
    // id keeps the lookup in progress, so the error below names the first missing view.
    int id;
    missingId: {
      id = R.id.tvFllowTag;
      TextView tvFllowTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFllowTag == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ItemTeacircletagLayoutBinding((LinearLayout) rootView, tvFllowTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
