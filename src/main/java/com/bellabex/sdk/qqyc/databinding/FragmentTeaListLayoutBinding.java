/*
 * Binds fragment_tea_list_layout, whose LinearLayout root must contain a RecyclerView with id
 * rvTeaShop and a TextView with id tvHead. Both inflate overloads funnel into bind, which resolves
 * the two views and wraps them with the root in a holder whose fields are final.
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

public final class FragmentTeaListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTeaShop;

  @NonNull
  public final TextView tvHead;

  private FragmentTeaListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTeaShop, @NonNull TextView tvHead) {
    this.rootView = rootView;
    this.rvTeaShop = rvTeaShop;
    this.tvHead = tvHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeaListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeaListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Adding the root to it happens separately, and
    // only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_tea_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeaListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, and the first one that returns null breaks out with id
      // still set to that view's id.
      id = R.id.rvTeaShop;
      RecyclerView rvTeaShop = ViewBindings.findChildViewById(rootView, id);
      if (rvTeaShop == null) {
        break missingId;
      }

      id = R.id.tvHead;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      return new FragmentTeaListLayoutBinding((LinearLayout) rootView, rvTeaShop, tvHead);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
