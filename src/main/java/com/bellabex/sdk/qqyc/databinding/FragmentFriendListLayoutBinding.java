/*
 * Binds fragment_friend_list_layout to a FrameLayout root plus seven typed children: an EditText,
 * a RecyclerView, a StateLayout and four TextViews. inflate turns the layout resource into views
 * and passes the root to bind. bind's chain of ID lookups either yields every child or stops at
 * the first missing ID. Because the fields are final and the constructor is private, the binding
 * can never be created with only some of its views.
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

import com.drake.statelayout.StateLayout;
import com.bellabex.sdk.qqyc.R;

public final class FragmentFriendListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvFriend;

  /**
   * R.id.state is also used by the email list binding, but each lookup searches only within its
   * own root, so each binding finds its own view.
   */
  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvBlackList;

  @NonNull
  public final TextView tvFriendApply;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvSearch;

  private FragmentFriendListLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etSearch, @NonNull RecyclerView rvFriend, @NonNull StateLayout state,
      @NonNull TextView tvBlackList, @NonNull TextView tvFriendApply, @NonNull TextView tvHead,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvFriend = rvFriend;
    this.state = state;
    this.tvBlackList = tvBlackList;
    this.tvFriendApply = tvFriendApply;
    this.tvHead = tvHead;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so this overload never touches an existing
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating first and adding afterwards lets bind receive the layout's own root whether or not
    // a parent was given.
    View root = inflater.inflate(R.layout.fragment_friend_list_layout, parent, false);
    // A null parent with attachToParent true throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendListLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups stop at the first absent view; for instance, a tree missing only tvHead fails after
    // five successful searches, with id left at R.id.tvHead.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rvFriend;
      RecyclerView rvFriend = ViewBindings.findChildViewById(rootView, id);
      if (rvFriend == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvBlackList;
      TextView tvBlackList = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackList == null) {
        break missingId;
      }

      id = R.id.tvFriendApply;
      TextView tvFriendApply = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendApply == null) {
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

      // The cast comes last, so a missing child is reported before a wrong root type would be.
      return new FragmentFriendListLayoutBinding((FrameLayout) rootView, etSearch, rvFriend, state,
          tvBlackList, tvFriendApply, tvHead, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
