/*
 * Binds fragment_friend_add_layout, exposing its EditText, RecyclerView and four TextViews as
 * final fields of a FrameLayout-rooted binding. The two inflate overloads produce a fresh view
 * tree and route it through bind. bind can also wrap a tree inflated elsewhere, as long as that
 * tree contains all six IDs. The lookup order is etSearch, rvFriendAdd, tvArea, tvHead, tvSearch,
 * tvSex, and only the first missing view is reported.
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

/**
 * Holds nothing beyond the root and six view references; it wires no events and loads no data
 * itself.
 */
public final class FragmentFriendAddLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvFriendAdd;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSex;

  private FragmentFriendAddLayoutBinding(@NonNull FrameLayout rootView, @NonNull EditText etSearch,
      @NonNull RecyclerView rvFriendAdd, @NonNull TextView tvArea, @NonNull TextView tvHead,
      @NonNull TextView tvSearch, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvFriendAdd = rvFriendAdd;
    this.tvArea = tvArea;
    this.tvHead = tvHead;
    this.tvSearch = tvSearch;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the result is detached, and the caller must
    // add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_friend_add_layout, parent, false);
    // Attaching here rather than through the inflater keeps the root, not the parent, as the view
    // handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendAddLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Example: a root containing etSearch and rvFriendAdd but no tvArea breaks out with id equal
    // to R.id.tvArea, and the views after it are never searched.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rvFriendAdd;
      RecyclerView rvFriendAdd = ViewBindings.findChildViewById(rootView, id);
      if (rvFriendAdd == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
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

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, matching getRoot's return type.
      return new FragmentFriendAddLayoutBinding((FrameLayout) rootView, etSearch, rvFriendAdd,
          tvArea, tvHead, tvSearch, tvSex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
