/*
 * Binds the dialog_teacircle_card_layout tree, exposing a FrameLayout root and eleven child views
 * as final fields: the ImageView ivClose, the RecyclerView rvTag, the SuperTextView stvIcon and
 * eight TextViews. inflate builds the tree and passes its root to bind, which resolves all eleven
 * ids in declaration order and constructs the object only if none is missing. A missing id ends
 * the lookup early with a NullPointerException that names it.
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

public final class DialogTeacircleCardLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * bind only finds this RecyclerView; it sets no adapter or layout manager, which the caller must
   * supply.
   */
  @NonNull
  public final RecyclerView rvTag;

  /**
   * Typed as the SuperTextView library class, so the layout must use that class under the stvIcon
   * id.
   */
  @NonNull
  public final SuperTextView stvIcon;

  @NonNull
  public final TextView tvOutTeaCircle;

  @NonNull
  public final TextView tvProvice;

  @NonNull
  public final TextView tvTeaCircleName;

  @NonNull
  public final TextView tvTeaCircleNotice;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTip4;

  private DialogTeacircleCardLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvTag, @NonNull SuperTextView stvIcon,
      @NonNull TextView tvOutTeaCircle, @NonNull TextView tvProvice,
      @NonNull TextView tvTeaCircleName, @NonNull TextView tvTeaCircleNotice,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTip3,
      @NonNull TextView tvTip4) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvTag = rvTag;
    this.stvIcon = stvIcon;
    this.tvOutTeaCircle = tvOutTeaCircle;
    this.tvProvice = tvProvice;
    this.tvTeaCircleName = tvTeaCircleName;
    this.tvTeaCircleNotice = tvTeaCircleNotice;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip4 = tvTip4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeacircleCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeacircleCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the layout root; with attachToParent true, the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_teacircle_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeacircleCardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.stvIcon;
      // The generic lookup result is cast to SuperTextView at this assignment, so a plain TextView
      // with this id fails with ClassCastException rather than the missing-view error.
      SuperTextView stvIcon = ViewBindings.findChildViewById(rootView, id);
      if (stvIcon == null) {
        break missingId;
      }

      id = R.id.tvOutTeaCircle;
      TextView tvOutTeaCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvOutTeaCircle == null) {
        break missingId;
      }

      id = R.id.tvProvice;
      TextView tvProvice = ViewBindings.findChildViewById(rootView, id);
      if (tvProvice == null) {
        break missingId;
      }

      id = R.id.tvTeaCircleName;
      TextView tvTeaCircleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeaCircleName == null) {
        break missingId;
      }

      id = R.id.tvTeaCircleNotice;
      TextView tvTeaCircleNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvTeaCircleNotice == null) {
        break missingId;
      }

      // Example: if tvTip3 is absent, tvTip1 and tvTip2 are found, the block breaks with id set to
      // R.id.tvTip3, and tvTip4 is never checked.
      id = R.id.tvTip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvTip3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tvTip4;
      TextView tvTip4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip4 == null) {
        break missingId;
      }

      // The FrameLayout cast runs only once all eleven lookups pass, so a root of another type is
      // caught last.
      return new DialogTeacircleCardLayoutBinding((FrameLayout) rootView, ivClose, rvTag, stvIcon,
          tvOutTeaCircle, tvProvice, tvTeaCircleName, tvTeaCircleNotice, tvTip1, tvTip2, tvTip3,
          tvTip4);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
