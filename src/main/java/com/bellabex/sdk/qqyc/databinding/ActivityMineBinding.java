/*
 * Holds typed references to the views of the activity_mine layout: a fragment container, four rows
 * that each pair a LinearLayout with an ImageView and a TextView, and an included top bar. Callers
 * inflate through either inflate overload, or call bind on an existing tree. In both cases bind
 * finds every required child, in a fixed order, beneath the given root and passes them to the
 * private constructor. When the first missing id is found, bind stops with a NullPointerException
 * naming that id, so no binding is ever built with a view left out.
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

public final class ActivityMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final BaseTopBarLayoutBinding topBar;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvOrder;

  private ActivityMineBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivAbout,
      @NonNull ImageView ivAddress, @NonNull ImageView ivCard, @NonNull ImageView ivOrder,
      @NonNull LinearLayout llAbout, @NonNull LinearLayout llAddress, @NonNull LinearLayout llCard,
      @NonNull LinearLayout llOrder, @NonNull BaseTopBarLayoutBinding topBar,
      @NonNull TextView tvAbout, @NonNull TextView tvAddress, @NonNull TextView tvCard,
      @NonNull TextView tvOrder) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivAbout = ivAbout;
    this.ivAddress = ivAddress;
    this.ivCard = ivCard;
    this.ivOrder = ivOrder;
    this.llAbout = llAbout;
    this.llAddress = llAddress;
    this.llCard = llCard;
    this.llOrder = llOrder;
    this.topBar = topBar;
    this.tvAbout = tvAbout;
    this.tvAddress = tvAddress;
    this.tvCard = tvCard;
    this.tvOrder = tvOrder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the returned root has no parent layout params
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches the root itself. The parent only supplies
    // layout params, and attaching happens on the next lines. With attachToParent true, the parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, leaves the block with its id.
    int id;
    // The block is left early by break the moment a lookup returns null, and id then still holds
    // that lookup's id. If all lookups succeed, the return inside the block means the code after
    // it never runs.
    missingId: {
      id = R.id.fragmentContainer;
      // findChildViewById is generic, so the assignment also checks the type. A view with this id
      // that is not a FrameLayout causes a ClassCastException here rather than a null.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivAbout;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.ivAddress;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivOrder;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.llAbout;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llAddress;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llCard;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.llOrder;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Fetched as a plain View because it is the root of an included layout rather than a single
      // widget.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Binds the included layout's children before the remaining lookups. If a later lookup
      // fails, this nested binding is dropped along with everything else.
      BaseTopBarLayoutBinding binding_topBar = BaseTopBarLayoutBinding.bind(topBar);

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCard;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several arguments share a
      // type, so a swap would still compile but would store the wrong views in the fields.
      return new ActivityMineBinding((FrameLayout) rootView, fragmentContainer, ivAbout, ivAddress,
          ivCard, ivOrder, llAbout, llAddress, llCard, llOrder, binding_topBar, tvAbout, tvAddress,
          tvCard, tvOrder);
    }
    // id is the one that was being looked up when break ran, for example R.id.tvCard if tvAbout
    // and tvAddress were found but tvCard was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
