/*
 * Holds typed references to the views of the activity_rank layout: back and home images, two rows
 * that each pair a LinearLayout with an ImageView and a TextView, a RecyclerView and a tips text.
 * Either inflate overload builds that layout under a FrameLayout root and hands the root to bind.
 * bind searches beneath the root for each of the ten ids in a fixed order and builds the binding
 * only if all are present. Unlike the other screens' bindings, it has no nested top bar binding;
 * every field is a plain view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class ActivityRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackHome;

  @NonNull
  public final ImageView ivRankLevel;

  @NonNull
  public final ImageView ivRankWealth;

  @NonNull
  public final LinearLayout llRankLevel;

  @NonNull
  public final LinearLayout llRankWealth;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final TextView tvRankLevel;

  @NonNull
  public final TextView tvRankWealth;

  @NonNull
  public final TextView tvTips;

  private ActivityRankBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackHome, @NonNull ImageView ivRankLevel,
      @NonNull ImageView ivRankWealth, @NonNull LinearLayout llRankLevel,
      @NonNull LinearLayout llRankWealth, @NonNull RecyclerView rvRank,
      @NonNull TextView tvRankLevel, @NonNull TextView tvRankWealth, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackHome = ivBackHome;
    this.ivRankLevel = ivRankLevel;
    this.ivRankWealth = ivRankWealth;
    this.llRankLevel = llRankLevel;
    this.llRankWealth = llRankWealth;
    this.rvRank = rvRank;
    this.tvRankLevel = tvRankLevel;
    this.tvRankWealth = tvRankWealth;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only uses the parent for layout params. Attaching happens
    // below, and attachToParent true requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share one path, so a layout that lacks a required id fails here at
    // inflate time rather than later.
    return bind(root);
  }

  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, leaves the block with its id.
    int id;
    // Each break leaves this block with id still holding the id that failed. A fully successful
    // run returns from inside the block, so the throwing code after it is reached only on failure.
    missingId: {
      id = R.id.ivBack;
      // The generic lookup also checks the type: a view under R.id.ivBack that is not an ImageView
      // gives a ClassCastException, not a null.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackHome;
      ImageView ivBackHome = ViewBindings.findChildViewById(rootView, id);
      if (ivBackHome == null) {
        break missingId;
      }

      id = R.id.ivRankLevel;
      ImageView ivRankLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivRankLevel == null) {
        break missingId;
      }

      id = R.id.ivRankWealth;
      ImageView ivRankWealth = ViewBindings.findChildViewById(rootView, id);
      if (ivRankWealth == null) {
        break missingId;
      }

      id = R.id.llRankLevel;
      LinearLayout llRankLevel = ViewBindings.findChildViewById(rootView, id);
      if (llRankLevel == null) {
        break missingId;
      }

      id = R.id.llRankWealth;
      LinearLayout llRankWealth = ViewBindings.findChildViewById(rootView, id);
      if (llRankWealth == null) {
        break missingId;
      }

      id = R.id.rvRank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tvRankLevel;
      TextView tvRankLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvRankLevel == null) {
        break missingId;
      }

      id = R.id.tvRankWealth;
      TextView tvRankWealth = ViewBindings.findChildViewById(rootView, id);
      if (tvRankWealth == null) {
        break missingId;
      }

      // This is the last of the ten lookups. If only tvTips is absent, all nine earlier lookups
      // succeed and the message names R.id.tvTips.
      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Argument order must match the constructor's. Pairs such as ivRankLevel and ivRankWealth
      // share a type, so swapping them would still compile.
      return new ActivityRankBinding((FrameLayout) rootView, ivBack, ivBackHome, ivRankLevel,
          ivRankWealth, llRankLevel, llRankWealth, rvRank, tvRankLevel, tvRankWealth, tvTips);
    }
    // getResourceName expands the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
