/*
 * Gives typed access to fragment_friend_chat_layout: an EditText, an ImageView, a
 * PageRefreshLayout, two RecyclerViews and three TextViews inside a FrameLayout root. inflate
 * creates the views, and bind resolves all eight children by ID before constructing the binding,
 * so holding an instance means every field refers to a real view. A renamed or deleted ID in the
 * layout surfaces in bind as a NullPointerException that names that ID.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.bellabex.sdk.qqyc.R;

/**
 * The constructor is private, so bind is the only factory and its checks cannot be skipped.
 */
public final class FragmentFriendChatLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivAddf;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RecyclerView rvConversation;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRepost;

  @NonNull
  public final TextView tvSendMsg;

  private FragmentFriendChatLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etMessage, @NonNull ImageView ivAddf, @NonNull PageRefreshLayout page,
      @NonNull RecyclerView rvChat, @NonNull RecyclerView rvConversation,
      @NonNull TextView tvNickName, @NonNull TextView tvRepost, @NonNull TextView tvSendMsg) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.ivAddf = ivAddf;
    this.page = page;
    this.rvChat = rvChat;
    this.rvConversation = rvConversation;
    this.tvNickName = tvNickName;
    this.tvRepost = tvRepost;
    this.tvSendMsg = tvSendMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so its XML width and
    // height take effect only once it is added with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; whether the root is attached depends on the flag checked
    // in the next step.
    View root = inflater.inflate(R.layout.fragment_friend_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendChatLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Views are searched in constructor-argument order, ending with tvSendMsg; a null at any step
    // skips the rest.
    missingId: {
      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.ivAddf;
      ImageView ivAddf = ViewBindings.findChildViewById(rootView, id);
      if (ivAddf == null) {
        break missingId;
      }

      id = R.id.page;
      // Like every lookup here, this one searches only below the root, so the PageRefreshLayout
      // cannot be the root view itself.
      PageRefreshLayout page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.rvConversation;
      RecyclerView rvConversation = ViewBindings.findChildViewById(rootView, id);
      if (rvConversation == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvRepost;
      TextView tvRepost = ViewBindings.findChildViewById(rootView, id);
      if (tvRepost == null) {
        break missingId;
      }

      id = R.id.tvSendMsg;
      TextView tvSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsg == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires a FrameLayout at the top of
      // the layout.
      return new FragmentFriendChatLayoutBinding((FrameLayout) rootView, etMessage, ivAddf, page,
          rvChat, rvConversation, tvNickName, tvRepost, tvSendMsg);
    }
    // Example: if the layout lacked rvConversation, the first four lookups succeed, id is
    // R.id.rvConversation when the block exits, and the message ends with that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
