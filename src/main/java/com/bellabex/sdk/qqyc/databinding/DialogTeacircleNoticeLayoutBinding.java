/*
 * Binds the dialog_teacircle_notice_layout resource, a LinearLayout root holding one SuperTextView
 * named stvNotice, to a typed binding. Both inflate paths end in bind. bind finds stvNotice among
 * the root's descendants and throws a NullPointerException naming its id if it is absent.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.bellabex.sdk.qqyc.R;

public final class DialogTeacircleNoticeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView stvNotice;

  private DialogTeacircleNoticeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView stvNotice) {
    this.rootView = rootView;
    this.stvNotice = stvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeacircleNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeacircleNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root. When attachToParent
    // is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_teacircle_notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeacircleNoticeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stvNotice;
      SuperTextView stvNotice = ViewBindings.findChildViewById(rootView, id);
      if (stvNotice == null) {
        break missingId;
      }

      // Reached only once stvNotice was found; the cast requires the root to be a LinearLayout, or
      // a ClassCastException is thrown.
      return new DialogTeacircleNoticeLayoutBinding((LinearLayout) rootView, stvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
