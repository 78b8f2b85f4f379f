/*
 * Wraps the item_friend_chat_head layout so its views can be reached as typed fields. Either
 * inflate overload builds the view tree from the layout resource and hands the root to bind. bind
 * casts the root, looks up seven required children, and only then calls the private constructor,
 * so it never returns a binding with a missing view. The root also serves as clRoot, so both
 * fields hold the same ConstraintLayout object. The layout and this class must stay in step: any
 * renamed or removed ID makes bind throw.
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
 * A view binding for {@link ConstraintLayout} layouts corresponding to the {@code item_friend_chat_head.xml}
 * layout file.
 */
public final class ItemFriendChatHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets this to the root view itself rather than finding it through a child lookup, so it is
   * the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView tvFriendLevel;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView vMsgRed;

  private ItemFriendChatHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivHead, @NonNull ImageView ivSex,
      @NonNull TextView tvFriendLevel, @NonNull TextView tvID, @NonNull TextView tvName,
      @NonNull TextView tvTemp, @NonNull TextView vMsgRed) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivHead = ivHead;
    this.ivSex = ivSex;
    this.tvFriendLevel = tvFriendLevel;
    this.tvID = tvID;
    this.tvName = tvName;
    this.tvTemp = tvTemp;
    this.vMsgRed = vMsgRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendChatHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendChatHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout parameters and attaching
    // happens on the next line. If attachToParent is true and the parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_friend_chat_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendChatHeadBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root must itself be a ConstraintLayout; any other root type fails here with
      // ClassCastException before any child is searched.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.tvFriendLevel;
      TextView tvFriendLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendLevel == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.vMsgRed;
      TextView vMsgRed = ViewBindings.findChildViewById(rootView, id);
      if (vMsgRed == null) {
        break missingId;
      }

      return new ItemFriendChatHeadBinding((ConstraintLayout) rootView, clRoot, ivHead, ivSex,
          tvFriendLevel, tvID, tvName, tvTemp, vMsgRed);
    }
    // Control reaches this line only through a break, so id still holds the ID of the lookup that
    // failed. For example, if ivHead and ivSex exist but tvFriendLevel does not, id is
    // R.id.tvFriendLevel and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
