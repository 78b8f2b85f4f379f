/*
 * Wraps the dialog_user_card_layout view tree so callers reach its two ImageViews and seven
 * TextViews through typed final fields instead of repeated lookups. Either inflate method builds
 * the tree and hands its root to bind. bind resolves every child by ID in a fixed order and only
 * then constructs the binding, so a binding never exists with a missing view. bind can also be
 * called directly on a root that was inflated elsewhere.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

/**
 * Every field is final and set once in the private constructor, and only bind creates instances.
 */
public final class DialogUserCardLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView tvAddf;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  private DialogUserCardLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHead,
      @NonNull ImageView ivSex, @NonNull TextView tvAddf, @NonNull TextView tvAddr,
      @NonNull TextView tvChat, @NonNull TextView tvGift, @NonNull TextView tvID,
      @NonNull TextView tvLevel, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivSex = ivSex;
    this.tvAddf = tvAddf;
    this.tvAddr = tvAddr;
    this.tvChat = tvChat;
    this.tvGift = tvGift;
    this.tvID = tvID;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
  }

  /**
   * Returns the same root object that bind received and cast, so it is the view the caller
   * inflated or passed in.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself rather than parent; parent
    // only supplies layout params, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.dialog_user_card_layout, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserCardLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Each lookup breaks out of this block on failure, so the statements after it run only when a
    // view is missing.
    missingId: {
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

      id = R.id.tvAddf;
      TextView tvAddf = ViewBindings.findChildViewById(rootView, id);
      if (tvAddf == null) {
        break missingId;
      }

      id = R.id.tvAddr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with ClassCastException.
      return new DialogUserCardLayoutBinding((FrameLayout) rootView, ivHead, ivSex, tvAddf, tvAddr,
          tvChat, tvGift, tvID, tvLevel, tvName);
    }
    // Example: if ivHead and ivSex are found but tvAddf is not, id still holds R.id.tvAddf and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
