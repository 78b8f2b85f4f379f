/*
 * Wraps the item_mall_category_layout layout: a ConstraintLayout root holding an ImageView, a
 * LinearLayout and a TextView. Each inflate overload builds the tree from the layout resource and
 * delegates to bind, which resolves the three children and then constructs the binding. Unlike the
 * chat bindings, this class exposes the root only through getRoot, not as a separate field.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

/**
 * A view binding for {@link ConstraintLayout} layouts corresponding to the {@code item_mall_category_layout.xml}
 * layout file.
 */
public final class ItemMallCategoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvCategoryName;

  private ItemMallCategoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llItem,
      @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llItem = llItem;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the root, so one code path serves both attach
    // modes. The check below attaches only on request, and a null parent there throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_mall_category_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallCategoryLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookups run ivIcon, llItem, then tvCategoryName; the first null result stops the block
      // and leaves id at that view's ID.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llItem;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed; a root of another type then
      // throws ClassCastException.
      return new ItemMallCategoryLayoutBinding((ConstraintLayout) rootView, ivIcon, llItem,
          tvCategoryName);
    }
    // The exception is thrown as a NullPointerException carrying the resource name, for example
    // the tvCategoryName entry when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
