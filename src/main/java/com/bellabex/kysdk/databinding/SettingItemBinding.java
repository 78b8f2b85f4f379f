/*
 * Gives typed access to the setting card's three views. Both inflate overloads end in bind. bind
 * looks the views up by id one at a time and either returns a complete binding or throws, naming
 * the first view it could not find. The root must be a FrameLayout.
 */
package com.bellabex.kysdk.databinding;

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

import com.bellabex.kysdk.R;

/**
 * Views of setting_item: the tappable card with its icon and title.
 * Instances come only from bind, which refuses to build one while any view is missing.
 */
public final class SettingItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardItem;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private SettingItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cardItem,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardItem = cardItem;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater does not apply the layout_ attributes on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the layout params here; attaching happens below, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    // id keeps the lookup in progress, so the error below names the first missing view.
    int id;
    missingId: {
      id = R.id.cardItem;
      // findChildViewById searches the descendants of rootView, so the ids may sit at any depth
      // below the root but not on the root itself.
      LinearLayout cardItem = ViewBindings.findChildViewById(rootView, id);
      if (cardItem == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a FrameLayout.
      return new SettingItemBinding((FrameLayout) rootView, cardItem, ivIcon, tvTitle);
    }
    // Reached only after a null lookup. The message carries the full resource name of that id, for
    // example one ending in id/cardItem when the card is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
