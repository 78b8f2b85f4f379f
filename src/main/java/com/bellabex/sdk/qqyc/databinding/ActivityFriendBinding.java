/*
 * Binds the activity_friend layout: a fragment container, back and home images, four rows each
 * made of a LinearLayout, an ImageView and a TextView, and a vChat view. inflate creates the tree
 * and passes it to bind. bind checks each of the sixteen ids in order and throws at the first
 * absent one; otherwise it returns a binding whose getRoot is the outer FrameLayout.
 */
package com.bellabex.sdk.qqyc.databinding;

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

import com.bellabex.sdk.qqyc.R;

public final class ActivityFriendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up as a FrameLayout; bind fails if the id is missing, but the binding itself puts
   * nothing in it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackHome;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivFriend;

  @NonNull
  public final ImageView ivFriendAdd;

  @NonNull
  public final ImageView ivIM;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final LinearLayout llFriendAdd;

  @NonNull
  public final LinearLayout llIM;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvFriendAdd;

  @NonNull
  public final TextView tvIM;

  /**
   * Typed as plain View, so the layout may use any view class for this id without changing the
   * binding.
   */
  @NonNull
  public final View vChat;

  /**
   * Private; only bind calls it, after every lookup returned non-null, so each field is set once
   * and is never null.
   */
  private ActivityFriendBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackHome, @NonNull ImageView ivEmail, @NonNull ImageView ivFriend,
      @NonNull ImageView ivFriendAdd, @NonNull ImageView ivIM, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llFriend, @NonNull LinearLayout llFriendAdd, @NonNull LinearLayout llIM,
      @NonNull TextView tvEmail, @NonNull TextView tvFriend, @NonNull TextView tvFriendAdd,
      @NonNull TextView tvIM, @NonNull View vChat) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.ivBackHome = ivBackHome;
    this.ivEmail = ivEmail;
    this.ivFriend = ivFriend;
    this.ivFriendAdd = ivFriendAdd;
    this.ivIM = ivIM;
    this.llEmail = llEmail;
    this.llFriend = llFriend;
    this.llFriendAdd = llFriendAdd;
    this.llIM = llIM;
    this.tvEmail = tvEmail;
    this.tvFriend = tvFriend;
    this.tvFriendAdd = tvFriendAdd;
    this.tvIM = tvIM;
    this.vChat = vChat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is built with no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and inflate does not attach; adding happens just
    // below when requested, so attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the field order above. Each stores its id in id before searching, so a failed
   * lookup leaves that id for the error path below.
   */
  @NonNull
  public static ActivityFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break leaves this block and skips the return, going straight to building the exception.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackHome;
      ImageView ivBackHome = ViewBindings.findChildViewById(rootView, id);
      if (ivBackHome == null) {
        break missingId;
      }

      id = R.id.ivEmail;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.ivFriend;
      ImageView ivFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivFriend == null) {
        break missingId;
      }

      id = R.id.ivFriendAdd;
      ImageView ivFriendAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendAdd == null) {
        break missingId;
      }

      id = R.id.ivIM;
      ImageView ivIM = ViewBindings.findChildViewById(rootView, id);
      if (ivIM == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llFriend;
      LinearLayout llFriend = ViewBindings.findChildViewById(rootView, id);
      if (llFriend == null) {
        break missingId;
      }

      id = R.id.llFriendAdd;
      LinearLayout llFriendAdd = ViewBindings.findChildViewById(rootView, id);
      if (llFriendAdd == null) {
        break missingId;
      }

      id = R.id.llIM;
      LinearLayout llIM = ViewBindings.findChildViewById(rootView, id);
      if (llIM == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFriend;
      TextView tvFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tvFriendAdd;
      TextView tvFriendAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendAdd == null) {
        break missingId;
      }

      id = R.id.tvIM;
      TextView tvIM = ViewBindings.findChildViewById(rootView, id);
      if (tvIM == null) {
        break missingId;
      }

      // Last lookup; a missing vChat is reported only after the fifteen earlier ids have all been
      // found.
      id = R.id.vChat;
      View vChat = ViewBindings.findChildViewById(rootView, id);
      if (vChat == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so bind requires the layout's root to be one; the
      // same view is returned by getRoot.
      return new ActivityFriendBinding((FrameLayout) rootView, fragmentContainer, ivBack,
          ivBackHome, ivEmail, ivFriend, ivFriendAdd, ivIM, llEmail, llFriend, llFriendAdd, llIM,
          tvEmail, tvFriend, tvFriendAdd, tvIM, vChat);
    }
    // Resolves the missing id to its resource name; a layout lacking llIM yields a message ending
    // in id/llIM.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
