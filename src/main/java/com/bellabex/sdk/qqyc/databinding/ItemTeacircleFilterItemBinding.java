/*
 * Binds item_teacircle_filter_item, whose FrameLayout root holds a single TextView found by id.
 * Inflation goes through bind, which throws a NullPointerException naming tvItem if that view is
 * absent.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class ItemTeacircleFilterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView; bind takes it from the cast root, not from a lookup.
   */
  @NonNull
  public final FrameLayout clRoot;

  @NonNull
  public final TextView tvItem;

  private ItemTeacircleFilterItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clRoot, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacircleFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacircleFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_teacircle_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacircleFilterItemBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of the wrong type fails with ClassCastException before
    // tvItem is checked.
    FrameLayout clRoot = (FrameLayout) rootView;

    int id;
    // Breaking out of this block skips the return and falls through to the missing-view error.
    missingId: {
      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new ItemTeacircleFilterItemBinding((FrameLayout) rootView, clRoot, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
