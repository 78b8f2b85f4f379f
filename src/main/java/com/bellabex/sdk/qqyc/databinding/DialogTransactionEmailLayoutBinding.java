/*
 * Binds the thirteen child views of the dialog_transaction_email_layout resource to typed fields
 * under a FrameLayout root. The inflate overloads produce the view tree and hand it to bind. bind
 * looks up each view in field order and passes them all to the private constructor, so a binding
 * exists only when every lookup succeeded. The fields are two ImageViews, two SuperTextViews,
 * eight TextViews and one plain View, so each lookup also needs the layout to declare a compatible
 * class for that id.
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

import com.coorchice.library.SuperTextView;
import com.bellabex.sdk.qqyc.R;

public final class DialogTransactionEmailLayoutBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; its FrameLayout type comes from the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGoodImg;

  @NonNull
  public final SuperTextView stvExpTime;

  @NonNull
  public final SuperTextView stvIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCrystalName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLeftBtn;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so bind accepts any widget class with this id, and only the View API
   * is available through this field.
   */
  @NonNull
  public final View vLine;

  /**
   * Private, so only bind can create an instance, after all thirteen lookups succeeded; no
   * validation happens here.
   */
  private DialogTransactionEmailLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivGoodImg,
      @NonNull SuperTextView stvExpTime, @NonNull SuperTextView stvIcon,
      @NonNull TextView tvContent, @NonNull TextView tvCrystalName, @NonNull TextView tvDate,
      @NonNull TextView tvLeftBtn, @NonNull TextView tvRightBtn, @NonNull TextView tvSource,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGoodImg = ivGoodImg;
    this.stvExpTime = stvExpTime;
    this.stvIcon = stvIcon;
    this.tvContent = tvContent;
    this.tvCrystalName = tvCrystalName;
    this.tvDate = tvDate;
    this.tvLeftBtn = tvLeftBtn;
    this.tvRightBtn = tvRightBtn;
    this.tvSource = tvSource;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root receives no layout parameters from a container; use the
   * three-argument form to supply one.
   */
  @NonNull
  public static DialogTransactionEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransactionEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent, which bind needs.
    // The addView below attaches it when asked and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_transaction_email_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransactionEmailLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below, naming its id.
    int id;
    // Example: if ivClose, ivGoodImg and stvExpTime are found but stvIcon is missing, id holds
    // R.id.stvIcon when the block is left. The message names stvIcon, and the remaining nine views
    // are never searched.
    missingId: {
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

      id = R.id.tvCrystalName;
      TextView tvCrystalName = ViewBindings.findChildViewById(rootView, id);
      if (tvCrystalName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLeftBtn;
      TextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtn == null) {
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

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned views; a root that is not a FrameLayout
      // fails the cast with a ClassCastException.
      return new DialogTransactionEmailLayoutBinding((FrameLayout) rootView, ivClose, ivGoodImg,
          stvExpTime, stvIcon, tvContent, tvCrystalName, tvDate, tvLeftBtn, tvRightBtn, tvSource,
          tvTip, tvTitle, vLine);
    }
    // getResourceName gives the id's full package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
