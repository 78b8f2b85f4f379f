/*
 * Binds the view tree of R.layout.dialog_activity_email_layout: a FrameLayout root and twenty
 * child views, typed as four ImageViews, one RecyclerView, three SuperTextViews, eleven TextViews
 * and one plain View. The inflate overloads create the tree and pass it to bind. bind looks up the
 * IDs in a fixed order and throws on the first one that is absent, so the private constructor only
 * ever receives a complete set. Nine of these IDs, from rvRank through vTopBg, are the same set
 * that DialogActivityRankLayoutBinding resolves in its own layout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.bellabex.sdk.qqyc.R;

public final class DialogActivityEmailLayoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed FrameLayout to match the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGoodImg;

  /**
   * bind only stores this reference; nothing here sets an adapter or a layout manager, so the
   * caller has to supply them.
   */
  @NonNull
  public final RecyclerView rvRank;

  /**
   * stvExpTime, stvIcon and vTitleBg are looked up as SuperTextView, so the views under those IDs
   * must be of that class or a subclass of it.
   */
  @NonNull
  public final SuperTextView stvExpTime;

  @NonNull
  public final SuperTextView stvIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvTitleHZ and tvTitleNumber are held as ImageView even though the other tv fields are
   * TextView, and bind requests them as ImageView, so the layout must place image views under
   * those two IDs.
   */
  @NonNull
  public final ImageView tvTitleHZ;

  @NonNull
  public final ImageView tvTitleNumber;

  @NonNull
  public final TextView tvTitleTip;

  @NonNull
  public final TextView tvTopHZ;

  @NonNull
  public final TextView tvTopNumber;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final SuperTextView vTitleBg;

  /**
   * Typed as plain View, so any view class under ID vTopBg passes the type check in bind.
   */
  @NonNull
  public final View vTopBg;

  /**
   * Only bind calls this, passing twenty views that it has already checked for null.
   */
  private DialogActivityEmailLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivGoodImg, @NonNull RecyclerView rvRank, @NonNull SuperTextView stvExpTime,
      @NonNull SuperTextView stvIcon, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvGoodName, @NonNull TextView tvRightBtn, @NonNull TextView tvSource,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull ImageView tvTitleHZ,
      @NonNull ImageView tvTitleNumber, @NonNull TextView tvTitleTip, @NonNull TextView tvTopHZ,
      @NonNull TextView tvTopNumber, @NonNull TextView tvTopTip, @NonNull SuperTextView vTitleBg,
      @NonNull View vTopBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGoodImg = ivGoodImg;
    this.rvRank = rvRank;
    this.stvExpTime = stvExpTime;
    this.stvIcon = stvIcon;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvGoodName = tvGoodName;
    this.tvRightBtn = tvRightBtn;
    this.tvSource = tvSource;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTitleHZ = tvTitleHZ;
    this.tvTitleNumber = tvTitleNumber;
    this.tvTitleTip = tvTitleTip;
    this.tvTopHZ = tvTopHZ;
    this.tvTopNumber = tvTopNumber;
    this.tvTopTip = tvTopTip;
    this.vTitleBg = vTitleBg;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until the caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets matching layout params, but never lets the inflater attach.
    // Attaching there would return the parent instead of the inflated root, which bind must
    // receive.
    View root = inflater.inflate(R.layout.dialog_activity_email_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityEmailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups run from ivClose to vTopBg; e.g. if everything up to tvSource is present but tvTip
      // is missing, the block exits with id equal to R.id.tvTip, and the remaining nine IDs are
      // never searched.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGoodImg;
      ImageView ivGoodImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodImg == null) {
        break missingId;
      }

      id = R.id.rvRank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.stvExpTime;
      SuperTextView stvExpTime = ViewBindings.findChildViewById(rootView, id);
      if (stvExpTime == null) {
        break missingId;
      }

      id = R.id.stvIcon;
      SuperTextView stvIcon = ViewBindings.findChildViewById(rootView, id);
      if (stvIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvGoodName;
      TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tvRightBtn;
      TextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleHZ;
      // The result is cast to ImageView at this assignment; a TextView under tvTitleHZ would raise
      // ClassCastException here rather than the missing-view exception.
      ImageView tvTitleHZ = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHZ == null) {
        break missingId;
      }

      id = R.id.tvTitleNumber;
      ImageView tvTitleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNumber == null) {
        break missingId;
      }

      id = R.id.tvTitleTip;
      TextView tvTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTip == null) {
        break missingId;
      }

      id = R.id.tvTopHZ;
      TextView tvTopHZ = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHZ == null) {
        break missingId;
      }

      id = R.id.tvTopNumber;
      TextView tvTopNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTopNumber == null) {
        break missingId;
      }

      id = R.id.tvTopTip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.vTitleBg;
      SuperTextView vTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBg == null) {
        break missingId;
      }

      id = R.id.vTopBg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      // The FrameLayout cast is applied only after all twenty lookups have succeeded, so a root of
      // another class fails with ClassCastException instead of a missing-view message.
      return new DialogActivityEmailLayoutBinding((FrameLayout) rootView, ivClose, ivGoodImg,
          rvRank, stvExpTime, stvIcon, tvContent, tvDate, tvGoodName, tvRightBtn, tvSource, tvTip,
          tvTitle, tvTitleHZ, tvTitleNumber, tvTitleTip, tvTopHZ, tvTopNumber, tvTopTip, vTitleBg,
          vTopBg);
    }
    // Turns the numeric ID left by the failed lookup into its package:id/name form for the
    // message, e.g. ending in ":id/tvTip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
