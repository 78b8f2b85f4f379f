/*
 * Wraps the item_friend_chat_left_info layout as typed fields. The inflate overloads create the
 * view tree and pass its root to bind, which finds four required children beneath the root and
 * builds the binding only when all are present. clRoot is the root itself, not a looked-up child.
 * vLeftBg is held as a plain View, so any view type carrying that ID is accepted.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

/**
 * A view binding for {@link ConstraintLayout} layouts corresponding to the {@code item_friend_chat_left_info.xml}
 * layout file.
 */
public final class ItemFriendChatLeftInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivLeftHead;

  @NonNull
  public final TextView tvLeftContent;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final View vLeftBg;

  private ItemFriendChatLeftInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivLeftHead,
      @NonNull TextView tvLeftContent, @NonNull TextView tvLeftName, @NonNull View vLeftBg) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivLeftHead = ivLeftHead;
    this.tvLeftContent = tvLeftContent;
    this.tvLeftName = tvLeftName;
    this.vLeftBg = vLeftBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendChatLeftInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout parameters for the inflated root, and the root
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendChatLeftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_friend_chat_left_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendChatLeftInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Casting the root first means that a layout whose top element is not a ConstraintLayout
      // fails with ClassCastException rather than with the missing-view message below.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivLeftHead;
      // findChildViewById returns a generic type inferred from this assignment, so a view with the
      // right ID but the wrong class throws ClassCastException here instead of yielding null.
      ImageView ivLeftHead = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftHead == null) {
        break missingId;
      }

      id = R.id.tvLeftContent;
      TextView tvLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftContent == null) {
        break missingId;
      }

      id = R.id.tvLeftName;
      TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.vLeftBg;
      View vLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (vLeftBg == null) {
        break missingId;
      }

      return new ItemFriendChatLeftInfoBinding((ConstraintLayout) rootView, clRoot, ivLeftHead,
          tvLeftContent, tvLeftName, vLeftBg);
    }
    // If tvLeftName and vLeftBg are both missing, only tvLeftName is reported, because the lookups
    // stop at the first failure in the order written above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
