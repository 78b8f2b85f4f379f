/*
 * Binds fragment_teacircle_main_layout, whose FrameLayout root must hold eleven required views: an
 * EditText, three ImageViews, a PageRefreshLayout, two RecyclerViews, a SuperTextView and three
 * TextViews. inflate creates the tree and hands it to bind. bind resolves each view by id in a
 * fixed order and either returns a binding holding all of them or throws on the first one absent.
 * Since every field is checked before construction, code using the binding can touch any field
 * without null checks.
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

import com.coorchice.library.SuperTextView;
import com.drake.brv.PageRefreshLayout;
import com.bellabex.sdk.qqyc.R;

public final class FragmentTeacircleMainLayoutBinding implements ViewBinding {
  /**
   * Kept private, so callers reach the root through getRoot, which is typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivTeaCircleAddf;

  @NonNull
  public final ImageView ivTeaCircleCard;

  @NonNull
  public final ImageView ivTeaCircleManager;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RecyclerView rvConversation;

  @NonNull
  public final SuperTextView stvNotice;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSendMsg;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentTeacircleMainLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etMessage, @NonNull ImageView ivTeaCircleAddf,
      @NonNull ImageView ivTeaCircleCard, @NonNull ImageView ivTeaCircleManager,
      @NonNull PageRefreshLayout page, @NonNull RecyclerView rvChat,
      @NonNull RecyclerView rvConversation, @NonNull SuperTextView stvNotice,
      @NonNull TextView tvAddr, @NonNull TextView tvNickName, @NonNull TextView tvSendMsg) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.ivTeaCircleAddf = ivTeaCircleAddf;
    this.ivTeaCircleCard = ivTeaCircleCard;
    this.ivTeaCircleManager = ivTeaCircleManager;
    this.page = page;
    this.rvChat = rvChat;
    this.rvConversation = rvConversation;
    this.stvNotice = stvNotice;
    this.tvAddr = tvAddr;
    this.tvNickName = tvNickName;
    this.tvSendMsg = tvSendMsg;
  }

  /**
   * The return type is narrowed from View to FrameLayout, the root's class as enforced by the cast
   * in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacircleMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacircleMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens only through the explicit addView
    // below, before bind runs.
    View root = inflater.inflate(R.layout.fragment_teacircle_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacircleMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block replaces nested ifs: any break skips the constructor and falls through to
    // the throw, with id naming the failing view. For example, if rvChat is absent, etMessage
    // through page have already been found and the message names rvChat.
    missingId: {
      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.ivTeaCircleAddf;
      ImageView ivTeaCircleAddf = ViewBindings.findChildViewById(rootView, id);
      if (ivTeaCircleAddf == null) {
        break missingId;
      }

      id = R.id.ivTeaCircleCard;
      ImageView ivTeaCircleCard = ViewBindings.findChildViewById(rootView, id);
      if (ivTeaCircleCard == null) {
        break missingId;
      }

      id = R.id.ivTeaCircleManager;
      ImageView ivTeaCircleManager = ViewBindings.findChildViewById(rootView, id);
      if (ivTeaCircleManager == null) {
        break missingId;
      }

      id = R.id.page;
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

      id = R.id.stvNotice;
      // findChildViewById is generic, so the cast to SuperTextView happens at this assignment. A
      // view with this id but of another class throws ClassCastException, not the missing-view
      // exception.
      SuperTextView stvNotice = ViewBindings.findChildViewById(rootView, id);
      if (stvNotice == null) {
        break missingId;
      }

      id = R.id.tvAddr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvSendMsg;
      TextView tvSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsg == null) {
        break missingId;
      }

      return new FragmentTeacircleMainLayoutBinding((FrameLayout) rootView, etMessage,
          ivTeaCircleAddf, ivTeaCircleCard, ivTeaCircleManager, page, rvChat, rvConversation,
          stvNotice, tvAddr, tvNickName, tvSendMsg);
    }
    // Reached only through a break, with id holding the last value assigned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
