/*
 * Binds item_teacircle_manager_layout and exposes eleven child views plus the ConstraintLayout
 * root, which also serves as clRoot. Inflation hands the new root to bind. bind checks each id in
 * field order from ivAddf to tvOnline and stops at the first one that is absent. The constructor
 * runs only when every lookup succeeds. Otherwise the missing id's resource name goes into a
 * NullPointerException. The two owner fields are SuperTextView instances from the com.coorchice
 * library rather than plain TextViews.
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

import com.coorchice.library.SuperTextView;
import com.bellabex.sdk.qqyc.R;

public final class ItemTeacircleManagerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivAddf;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivSex;

  /**
   * Typed as SuperTextView, so the view under this id in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final SuperTextView stvNoOwner;

  @NonNull
  public final SuperTextView stvOwner;

  @NonNull
  public final TextView tvFriendLevel;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnline;

  /**
   * Private; bind is the only caller and passes only views it has already checked for null.
   */
  private ItemTeacircleManagerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivAddf, @NonNull ImageView ivDel,
      @NonNull ImageView ivHead, @NonNull ImageView ivMsg, @NonNull ImageView ivSex,
      @NonNull SuperTextView stvNoOwner, @NonNull SuperTextView stvOwner,
      @NonNull TextView tvFriendLevel, @NonNull TextView tvID, @NonNull TextView tvName,
      @NonNull TextView tvOnline) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivAddf = ivAddf;
    this.ivDel = ivDel;
    this.ivHead = ivHead;
    this.ivMsg = ivMsg;
    this.ivSex = ivSex;
    this.stvNoOwner = stvNoOwner;
    this.stvOwner = stvOwner;
    this.tvFriendLevel = tvFriendLevel;
    this.tvID = tvID;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacircleManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacircleManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent, which keeps bind's
    // cast and lookups valid.
    View root = inflater.inflate(R.layout.item_teacircle_manager_layout, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacircleManagerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order; if ivMsg and tvOnline are both missing, ivMsg is reported
    // because it is checked first.
    missingId: {
      // Casting first means a wrong root type fails before any id is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivAddf;
      ImageView ivAddf = ViewBindings.findChildViewById(rootView, id);
      if (ivAddf == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivMsg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.stvNoOwner;
      // A view found under this id but of another class fails with ClassCastException at this
      // assignment, not with the missing-view error.
      SuperTextView stvNoOwner = ViewBindings.findChildViewById(rootView, id);
      if (stvNoOwner == null) {
        break missingId;
      }

      id = R.id.stvOwner;
      SuperTextView stvOwner = ViewBindings.findChildViewById(rootView, id);
      if (stvOwner == null) {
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

      id = R.id.tvOnline;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have succeeded.
      return new ItemTeacircleManagerLayoutBinding((ConstraintLayout) rootView, clRoot, ivAddf,
          ivDel, ivHead, ivMsg, ivSex, stvNoOwner, stvOwner, tvFriendLevel, tvID, tvName, tvOnline);
    }
    // getResourceName turns the failing numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
