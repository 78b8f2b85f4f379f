/*
 * Wraps the item_friend_chat_right_info layout and mirrors the left-side chat binding field for
 * field, with Right in place of Left. inflate builds the tree and delegates to bind, which
 * requires a ConstraintLayout root and looks up four children under it. The binding is constructed
 * only after every lookup succeeds. clRoot and getRoot return the same root object, and vRightBg
 * is typed as a plain View.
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
 * A view binding for {@link ConstraintLayout} layouts corresponding to the {@code item_friend_chat_right_info.xml}
 * layout file.
 */
public final class ItemFriendChatRightInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivRightHead;

  @NonNull
  public final TextView tvRightContent;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final View vRightBg;

  private ItemFriendChatRightInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivRightHead,
      @NonNull TextView tvRightContent, @NonNull TextView tvRightName, @NonNull View vRightBg) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivRightHead = ivRightHead;
    this.tvRightContent = tvRightContent;
    this.tvRightName = tvRightName;
    this.vRightBg = vRightBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendChatRightInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendChatRightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout parameters for that container without
    // attaching it. The explicit addView below attaches it only when asked, and bind runs either
    // way.
    View root = inflater.inflate(R.layout.item_friend_chat_right_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendChatRightInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // clRoot is the cast root, not a child; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivRightHead;
      ImageView ivRightHead = ViewBindings.findChildViewById(rootView, id);
      if (ivRightHead == null) {
        break missingId;
      }

      id = R.id.tvRightContent;
      TextView tvRightContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRightContent == null) {
        break missingId;
      }

      id = R.id.tvRightName;
      TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.vRightBg;
      View vRightBg = ViewBindings.findChildViewById(rootView, id);
      if (vRightBg == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned non-null views, so every public
      // field of the result is set.
      return new ItemFriendChatRightInfoBinding((ConstraintLayout) rootView, clRoot, ivRightHead,
          tvRightContent, tvRightName, vRightBg);
    }
    // id names the lookup that failed. With ivRightHead present and tvRightContent absent, the
    // break leaves id at R.id.tvRightContent, which getResourceName turns into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
