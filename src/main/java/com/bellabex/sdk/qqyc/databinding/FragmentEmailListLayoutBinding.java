/*
 * Holds typed references to the views in fragment_email_list_layout: a RecyclerView, a StateLayout
 * and three TextViews, all under a FrameLayout root. Callers get an instance only through inflate
 * or bind. inflate inflates the resource and delegates to bind, which looks up each child by ID
 * and throws before construction if any child is absent.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.bellabex.sdk.qqyc.R;

/**
 * Fields are final and assigned once, so a binding always refers to the views found during its own
 * bind call.
 */
public final class FragmentEmailListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvEmail;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvDelRead;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvOneKey;

  private FragmentEmailListLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvEmail, @NonNull StateLayout state, @NonNull TextView tvDelRead,
      @NonNull TextView tvHead, @NonNull TextView tvOneKey) {
    this.rootView = rootView;
    this.rvEmail = rvEmail;
    this.state = state;
    this.tvDelRead = tvDelRead;
    this.tvHead = tvHead;
    this.tvOneKey = tvOneKey;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater uses it only to build layout params for the root;
    // adding the root to it happens afterwards.
    View root = inflater.inflate(R.layout.fragment_email_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailListLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.rvEmail;
      RecyclerView rvEmail = ViewBindings.findChildViewById(rootView, id);
      if (rvEmail == null) {
        break missingId;
      }

      // findChildViewById's generic result is assigned to the declared type without a check, so a
      // view of another class under this ID fails with ClassCastException instead of returning
      // null.
      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvDelRead;
      TextView tvDelRead = ViewBindings.findChildViewById(rootView, id);
      if (tvDelRead == null) {
        break missingId;
      }

      id = R.id.tvHead;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tvOneKey;
      TextView tvOneKey = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKey == null) {
        break missingId;
      }

      return new FragmentEmailListLayoutBinding((FrameLayout) rootView, rvEmail, state, tvDelRead,
          tvHead, tvOneKey);
    }
    // This line is reached only through a break, so id always holds the ID of a view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
