/*
 * Binds fragment_teacircle_rec_layout, a FrameLayout root with seven required views: an EditText,
 * a nested FrameLayout, a RecyclerView and four TextViews. Both inflate overloads end in bind,
 * which looks each view up by id and stops at the first one missing, throwing an exception that
 * names it. Otherwise bind builds a holder of final fields whose getRoot returns the root.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class FragmentTeacircleRecLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * A FrameLayout child, distinct from the private root even though both share the type.
   */
  @NonNull
  public final FrameLayout flFilter;

  @NonNull
  public final RecyclerView rvTeaCircleAdd;

  @NonNull
  public final TextView tvCreateTeaCir;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvSearch;

  private FragmentTeacircleRecLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etSearch, @NonNull FrameLayout flFilter,
      @NonNull RecyclerView rvTeaCircleAdd, @NonNull TextView tvCreateTeaCir,
      @NonNull TextView tvFilter, @NonNull TextView tvHead, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flFilter = flFilter;
    this.rvTeaCircleAdd = rvTeaCircleAdd;
    this.tvCreateTeaCir = tvCreateTeaCir;
    this.tvFilter = tvFilter;
    this.tvHead = tvHead;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacircleRecLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no parent-derived layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacircleRecLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here. It is modified only when attachToParent
    // is true, and in that case it must not be null.
    View root = inflater.inflate(R.layout.fragment_teacircle_rec_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacircleRecLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these seven lookups decides which id the exception reports when more than one
      // is missing. With both flFilter and tvSearch absent, flFilter is reported.
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flFilter;
      FrameLayout flFilter = ViewBindings.findChildViewById(rootView, id);
      if (flFilter == null) {
        break missingId;
      }

      id = R.id.rvTeaCircleAdd;
      RecyclerView rvTeaCircleAdd = ViewBindings.findChildViewById(rootView, id);
      if (rvTeaCircleAdd == null) {
        break missingId;
      }

      id = R.id.tvCreateTeaCir;
      TextView tvCreateTeaCir = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTeaCir == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvHead;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout fails here
      // with ClassCastException.
      return new FragmentTeacircleRecLayoutBinding((FrameLayout) rootView, etSearch, flFilter,
          rvTeaCircleAdd, tvCreateTeaCir, tvFilter, tvHead, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
