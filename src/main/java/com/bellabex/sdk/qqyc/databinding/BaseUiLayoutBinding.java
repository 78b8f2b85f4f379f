/*
 * Binds the views of the base_ui_layout resource to typed final fields, so callers can reach each
 * child without calling findViewById themselves. Both inflate overloads inflate the layout and
 * pass the resulting root to bind. bind looks up every child ID in a fixed order and calls the
 * private constructor only after all of them are found. If any lookup fails, bind throws a
 * NullPointerException that names that resource, so a binding object exists only when every field
 * is filled. The root is returned by getRoot, typed as FrameLayout.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

/**
 * Instances come only from bind, because the constructor is private. getRoot returns the same view
 * that was passed to bind.
 */
public final class BaseUiLayoutBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to FrameLayout. It is private, so callers reach it only
   * through getRoot, whose return type matches.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names follow the layout IDs: R.id.exp_val becomes expVal, and R.id.btnCloseNotice keeps
   * its name. Each public field is final and set once from a lookup that bind has already checked,
   * so no field is null on a returned binding.
   */
  @NonNull
  public final ImageButton btnCloseNotice;

  @NonNull
  public final ProgressBar expVal;

  @NonNull
  public final FrameLayout flNotice;

  @NonNull
  public final ImageView ivAddHz;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBackpack;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivFlashActivity;

  @NonNull
  public final ImageView ivFriends;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivJyjj;

  @NonNull
  public final ImageView ivMall;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivNoticeBg;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final ImageView ivPoints;

  @NonNull
  public final ImageView ivQuantity;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivStartGame;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final ImageView ivTeaCircle;

  @NonNull
  public final ImageView ivTeaShop;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final LinearLayout llBottomBtn;

  @NonNull
  public final LinearLayout llBottomLeftBtn;

  @NonNull
  public final ProgressBar pbarQuantity;

  @NonNull
  public final TextView tvHz;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoticeTitle;

  /**
   * This field is typed as plain View, as are vExp and vMsgRed, so only View methods such as
   * setVisibility are available on them without a cast.
   */
  @NonNull
  public final View vEmailRed;

  @NonNull
  public final View vExp;

  @NonNull
  public final View vMsgRed;

  /**
   * Stores each resolved view unchanged and does no lookup or check of its own. It is reached only
   * from bind, after every lookup has succeeded.
   */
  private BaseUiLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnCloseNotice,
      @NonNull ProgressBar expVal, @NonNull FrameLayout flNotice, @NonNull ImageView ivAddHz,
      @NonNull ImageView ivArrow, @NonNull ImageView ivBackpack, @NonNull ImageView ivBadge,
      @NonNull ImageView ivEmail, @NonNull ImageView ivFlag, @NonNull ImageView ivFlashActivity,
      @NonNull ImageView ivFriends, @NonNull ImageView ivHead, @NonNull ImageView ivJyjj,
      @NonNull ImageView ivMall, @NonNull ImageView ivMessage, @NonNull ImageView ivNoticeBg,
      @NonNull ImageView ivOrder, @NonNull ImageView ivPoints, @NonNull ImageView ivQuantity,
      @NonNull ImageView ivRank, @NonNull ImageView ivSetting, @NonNull ImageView ivStartGame,
      @NonNull ImageView ivTask, @NonNull ImageView ivTeaCircle, @NonNull ImageView ivTeaShop,
      @NonNull ImageView ivWifi, @NonNull LinearLayout llBottomBtn,
      @NonNull LinearLayout llBottomLeftBtn, @NonNull ProgressBar pbarQuantity,
      @NonNull TextView tvHz, @NonNull TextView tvName, @NonNull TextView tvNoticeTitle,
      @NonNull View vEmailRed, @NonNull View vExp, @NonNull View vMsgRed) {
    this.rootView = rootView;
    this.btnCloseNotice = btnCloseNotice;
    this.expVal = expVal;
    this.flNotice = flNotice;
    this.ivAddHz = ivAddHz;
    this.ivArrow = ivArrow;
    this.ivBackpack = ivBackpack;
    this.ivBadge = ivBadge;
    this.ivEmail = ivEmail;
    this.ivFlag = ivFlag;
    this.ivFlashActivity = ivFlashActivity;
    this.ivFriends = ivFriends;
    this.ivHead = ivHead;
    this.ivJyjj = ivJyjj;
    this.ivMall = ivMall;
    this.ivMessage = ivMessage;
    this.ivNoticeBg = ivNoticeBg;
    this.ivOrder = ivOrder;
    this.ivPoints = ivPoints;
    this.ivQuantity = ivQuantity;
    this.ivRank = ivRank;
    this.ivSetting = ivSetting;
    this.ivStartGame = ivStartGame;
    this.ivTask = ivTask;
    this.ivTeaCircle = ivTeaCircle;
    this.ivTeaShop = ivTeaShop;
    this.ivWifi = ivWifi;
    this.llBottomBtn = llBottomBtn;
    this.llBottomLeftBtn = llBottomLeftBtn;
    this.pbarQuantity = pbarQuantity;
    this.tvHz = tvHz;
    this.tvName = tvName;
    this.tvNoticeTitle = tvNoticeTitle;
    this.vEmailRed = vEmailRed;
    this.vExp = vExp;
    this.vMsgRed = vMsgRed;
  }

  /**
   * Implements ViewBinding with the narrower FrameLayout return type, so callers can use
   * FrameLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root therefore gets no layout params from a
   * parent, and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static BaseUiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so that the root's layout params are built for that parent.
   * attachToRoot is always false, because with true LayoutInflater returns the parent instead of
   * the inflated root, and bind would then search the wrong view.
   */
  @NonNull
  public static BaseUiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_ui_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root that addView already attached stays in parent, because attaching
    // happens before the lookups.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry this layout's IDs, including a view inflated
   * elsewhere. rootView itself must be a FrameLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static BaseUiLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup. When one lookup returns null, break missingId leaves
    // the block with id still holding that resource, so the lookup order decides which ID is
    // reported when several are absent.
    missingId: {
      id = R.id.btnCloseNotice;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself, and returns null when nothing matches.
      ImageButton btnCloseNotice = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseNotice == null) {
        break missingId;
      }

      // The lookups follow the fields' declaration order. Adding a view means adding a field, a
      // lookup here, a constructor parameter and an argument in the matching position, because the
      // constructor assigns by position.
      id = R.id.exp_val;
      ProgressBar expVal = ViewBindings.findChildViewById(rootView, id);
      if (expVal == null) {
        break missingId;
      }

      id = R.id.flNotice;
      FrameLayout flNotice = ViewBindings.findChildViewById(rootView, id);
      if (flNotice == null) {
        break missingId;
      }

      id = R.id.ivAddHz;
      ImageView ivAddHz = ViewBindings.findChildViewById(rootView, id);
      if (ivAddHz == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBackpack;
      ImageView ivBackpack = ViewBindings.findChildViewById(rootView, id);
      if (ivBackpack == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivEmail;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivFlashActivity;
      ImageView ivFlashActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashActivity == null) {
        break missingId;
      }

      id = R.id.ivFriends;
      ImageView ivFriends = ViewBindings.findChildViewById(rootView, id);
      if (ivFriends == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivJyjj;
      ImageView ivJyjj = ViewBindings.findChildViewById(rootView, id);
      if (ivJyjj == null) {
        break missingId;
      }

      id = R.id.ivMall;
      ImageView ivMall = ViewBindings.findChildViewById(rootView, id);
      if (ivMall == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivNoticeBg;
      ImageView ivNoticeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeBg == null) {
        break missingId;
      }

      id = R.id.ivOrder;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.ivPoints;
      ImageView ivPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivPoints == null) {
        break missingId;
      }

      id = R.id.ivQuantity;
      ImageView ivQuantity = ViewBindings.findChildViewById(rootView, id);
      if (ivQuantity == null) {
        break missingId;
      }

      id = R.id.ivRank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivStartGame;
      ImageView ivStartGame = ViewBindings.findChildViewById(rootView, id);
      if (ivStartGame == null) {
        break missingId;
      }

      id = R.id.ivTask;
      ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.ivTeaCircle;
      ImageView ivTeaCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivTeaCircle == null) {
        break missingId;
      }

      id = R.id.ivTeaShop;
      ImageView ivTeaShop = ViewBindings.findChildViewById(rootView, id);
      if (ivTeaShop == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.llBottomBtn;
      // The lookup's type is inferred from the variable. A view with this ID that is not a
      // LinearLayout therefore fails with ClassCastException at this assignment, not with the
      // NullPointerException below.
      LinearLayout llBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtn == null) {
        break missingId;
      }

      id = R.id.llBottomLeftBtn;
      LinearLayout llBottomLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLeftBtn == null) {
        break missingId;
      }

      id = R.id.pbarQuantity;
      ProgressBar pbarQuantity = ViewBindings.findChildViewById(rootView, id);
      if (pbarQuantity == null) {
        break missingId;
      }

      id = R.id.tvHz;
      TextView tvHz = ViewBindings.findChildViewById(rootView, id);
      if (tvHz == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNoticeTitle;
      TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.vEmailRed;
      View vEmailRed = ViewBindings.findChildViewById(rootView, id);
      if (vEmailRed == null) {
        break missingId;
      }

      id = R.id.vExp;
      View vExp = ViewBindings.findChildViewById(rootView, id);
      if (vExp == null) {
        break missingId;
      }

      id = R.id.vMsgRed;
      View vMsgRed = ViewBindings.findChildViewById(rootView, id);
      if (vMsgRed == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast here rather than
      // looked up.
      return new BaseUiLayoutBinding((FrameLayout) rootView, btnCloseNotice, expVal, flNotice,
          ivAddHz, ivArrow, ivBackpack, ivBadge, ivEmail, ivFlag, ivFlashActivity, ivFriends,
          ivHead, ivJyjj, ivMall, ivMessage, ivNoticeBg, ivOrder, ivPoints, ivQuantity, ivRank,
          ivSetting, ivStartGame, ivTask, ivTeaCircle, ivTeaShop, ivWifi, llBottomBtn,
          llBottomLeftBtn, pbarQuantity, tvHz, tvName, tvNoticeTitle, vEmailRed, vExp, vMsgRed);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry. For
    // example, if tvName is missing, the message ends with the name of R.id.tvName.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and from both inflate overloads, so any caller sees this exception when the
    // layout and this class disagree on IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
