/*
 * Gives typed access to the views of fragment_act_tea_list_layout: one RecyclerView and two
 * TextViews under a LinearLayout root. inflate creates the tree from the layout resource,
 * optionally adds it to a parent, and passes it to bind. bind fetches the three children by ID,
 * stops at the first one that is absent, and builds the binding only if all of them exist.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

/**
 * All three view fields are non-null once constructed, because bind throws before calling the
 * constructor if any lookup returns null.
 */
public final class FragmentActTeaListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTeaShop;

  @NonNull
  public final TextView tvActExclusive;

  @NonNull
  public final TextView tvActList;

  private FragmentActTeaListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTeaShop, @NonNull TextView tvActExclusive,
      @NonNull TextView tvActList) {
    this.rootView = rootView;
    this.rvTeaShop = rvTeaShop;
    this.tvActExclusive = tvActExclusive;
    this.tvActList = tvActList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActTeaListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActTeaListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the return value is the inflated root
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_act_tea_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActTeaListLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups run in field order; the first null ends the block with id still set to that view's
    // ID.
    missingId: {
      id = R.id.rvTeaShop;
      RecyclerView rvTeaShop = ViewBindings.findChildViewById(rootView, id);
      if (rvTeaShop == null) {
        break missingId;
      }

      id = R.id.tvActExclusive;
      TextView tvActExclusive = ViewBindings.findChildViewById(rootView, id);
      if (tvActExclusive == null) {
        break missingId;
      }

      id = R.id.tvActList;
      TextView tvActList = ViewBindings.findChildViewById(rootView, id);
      if (tvActList == null) {
        break missingId;
      }

      return new FragmentActTeaListLayoutBinding((LinearLayout) rootView, rvTeaShop,
          tvActExclusive, tvActList);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
