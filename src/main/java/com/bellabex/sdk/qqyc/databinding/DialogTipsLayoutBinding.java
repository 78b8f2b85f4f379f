/*
 * Binds the dialog_tips_layout resource, a LinearLayout root with a single ImageView named
 * ivStatus, to a typed binding. inflate builds the tree and calls bind. bind finds ivStatus below
 * the root, or rejects the tree with a NullPointerException that names the id.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class DialogTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  private DialogTipsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attaching is left to the
    // addView below, so bind receives the layout's own root, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById looks only at descendants, so giving this id to the root itself does not
      // satisfy the lookup.
      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      return new DialogTipsLayoutBinding((LinearLayout) rootView, ivStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
