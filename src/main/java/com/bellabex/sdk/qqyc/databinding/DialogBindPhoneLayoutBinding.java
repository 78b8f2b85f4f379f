/*
 * Binds the view tree of R.layout.dialog_bind_phone_layout: a FrameLayout root holding an
 * EditText, four SuperTextViews and a TextView. The inflate overloads build the tree and pass it
 * to bind. bind checks the six IDs in a fixed order, then either calls the private constructor
 * with all of them or throws naming the first ID not found.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.bellabex.sdk.qqyc.R;

public final class DialogBindPhoneLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child typed EditText; the other five are SuperTextView or TextView.
   */
  @NonNull
  public final EditText etPhone;

  /**
   * stvCode, stvGetCode, stvPhone and stvSubmit are all requested as SuperTextView, so each ID
   * must resolve to that class or a subclass of it.
   */
  @NonNull
  public final SuperTextView stvCode;

  @NonNull
  public final SuperTextView stvGetCode;

  @NonNull
  public final SuperTextView stvPhone;

  @NonNull
  public final SuperTextView stvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, which has checked each of the six views for null first.
   */
  private DialogBindPhoneLayoutBinding(@NonNull FrameLayout rootView, @NonNull EditText etPhone,
      @NonNull SuperTextView stvCode, @NonNull SuperTextView stvGetCode,
      @NonNull SuperTextView stvPhone, @NonNull SuperTextView stvSubmit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.stvCode = stvCode;
    this.stvGetCode = stvGetCode;
    this.stvPhone = stvPhone;
    this.stvSubmit = stvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflated root, not the parent, is what bind receives;
    // parent supplies only layout params. A true attachToParent requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_bind_phone_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindPhoneLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // id is set before each lookup; e.g. if etPhone and stvCode exist but stvGetCode does not,
      // the block exits with id equal to R.id.stvGetCode, and stvPhone, stvSubmit and tvTitle are
      // not searched.
      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.stvCode;
      SuperTextView stvCode = ViewBindings.findChildViewById(rootView, id);
      if (stvCode == null) {
        break missingId;
      }

      id = R.id.stvGetCode;
      SuperTextView stvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (stvGetCode == null) {
        break missingId;
      }

      id = R.id.stvPhone;
      SuperTextView stvPhone = ViewBindings.findChildViewById(rootView, id);
      if (stvPhone == null) {
        break missingId;
      }

      id = R.id.stvSubmit;
      SuperTextView stvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (stvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all six lookups have succeeded, so a root of another
      // class throws ClassCastException instead of the missing-view exception.
      return new DialogBindPhoneLayoutBinding((FrameLayout) rootView, etPhone, stvCode, stvGetCode,
          stvPhone, stvSubmit, tvTitle);
    }
    // Gives the ID left by the failed lookup in package:id/name form, e.g. ending in
    // ":id/stvGetCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
