/*
 * Wraps the item_hz_prize_layout layout, whose FrameLayout root holds an EditText, etHz, and a
 * LinearLayout, llItem. inflate creates the tree, and bind finds the two children by ID and
 * returns a binding only when both exist.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

/**
 * A view binding for {@link FrameLayout} layouts corresponding to the {@code item_hz_prize_layout.xml}
 * layout file.
 */
public final class ItemHzPrizeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etHz;

  @NonNull
  public final LinearLayout llItem;

  private ItemHzPrizeLayoutBinding(@NonNull FrameLayout rootView, @NonNull EditText etHz,
      @NonNull LinearLayout llItem) {
    this.rootView = rootView;
    this.etHz = etHz;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHzPrizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout parameters for the root, and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHzPrizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hz_prize_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHzPrizeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // etHz is looked up before llItem, so when both are missing the message names etHz.
      id = R.id.etHz;
      EditText etHz = ViewBindings.findChildViewById(rootView, id);
      if (etHz == null) {
        break missingId;
      }

      id = R.id.llItem;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookups, so a wrong root type shows up as
      // ClassCastException only once both children have been found.
      return new ItemHzPrizeLayoutBinding((FrameLayout) rootView, etHz, llItem);
    }
    // getResourceName resolves the failed ID against the root's resources, giving a
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
