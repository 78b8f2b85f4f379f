/*
 * Binds item_teacircle_head, whose ConstraintLayout root contains a head image and two text views.
 * inflate routes into bind, which treats the root itself as clRoot. It then checks ivHead, tvName
 * and tvTeaCircleNum in that order. Construction happens only if all three are found; otherwise
 * the first missing id is reported by name in a NullPointerException.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class ItemTeacircleHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind assigns both from the one root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTeaCircleNum;

  private ItemTeacircleHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivHead, @NonNull TextView tvName,
      @NonNull TextView tvTeaCircleNum) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.tvTeaCircleNum = tvTeaCircleNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacircleHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacircleHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root ConstraintLayout itself, which bind casts; the
    // parent is added to by hand only when asked.
    View root = inflater.inflate(R.layout.item_teacircle_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacircleHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup is needed for clRoot because it is the root; the cast throws ClassCastException
      // if the layout root is some other type.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTeaCircleNum;
      TextView tvTeaCircleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTeaCircleNum == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views.
      return new ItemTeacircleHeadBinding((ConstraintLayout) rootView, clRoot, ivHead, tvName,
          tvTeaCircleNum);
    }
    // id still holds the lookup that failed, so this names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
