/*
 * Binds the seven child views of the dialog_teacircle_notice_detail_layout resource to typed
 * fields under a FrameLayout root. The inflate overloads build the view tree and pass it to bind.
 * bind searches for ivClose, stvIcon and five TextViews in a fixed order, and calls the private
 * constructor only when all seven were found. A failed lookup throws instead of returning, so
 * every public field of a binding is non-null.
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

public final class DialogTeacircleNoticeDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The layout must declare a SuperTextView for this id; a plain TextView there makes the typed
   * assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final SuperTextView stvIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and the fields' non-null guarantee holds;
   * the constructor only stores references.
   */
  private DialogTeacircleNoticeDetailLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull SuperTextView stvIcon, @NonNull TextView tvContent,
      @NonNull TextView tvDate, @NonNull TextView tvSource, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.stvIcon = stvIcon;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvSource = tvSource;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeacircleNoticeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeacircleNoticeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root instead of the parent. The parent still lends
    // layout parameters, and the addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_teacircle_notice_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeacircleNoticeDetailLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below, naming its id.
    int id;
    // Example: when ivClose and stvIcon are found but tvContent is missing, id still holds
    // R.id.tvContent at the break, so the exception names that view and tvDate onward are never
    // searched.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      return new DialogTeacircleNoticeDetailLayoutBinding((FrameLayout) rootView, ivClose, stvIcon,
          tvContent, tvDate, tvSource, tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
