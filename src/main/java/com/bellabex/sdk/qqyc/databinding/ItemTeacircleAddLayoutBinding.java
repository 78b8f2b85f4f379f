/*
 * Binds item_teacircle_add_layout: it inflates or accepts the root, finds seven child views by id,
 * and exposes them as final fields next to the FrameLayout root. inflate always defers to bind,
 * and bind builds the object only after every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id in lookup order. clRoot is a ConstraintLayout
 * found below the root, not the root itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class ItemTeacircleAddLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvAddr;

  /**
   * Declared and looked up as an ImageView, so only ImageView methods are reachable through this
   * field.
   */
  @NonNull
  public final ImageView tvGift;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTeaCircleNum;

  private ItemTeacircleAddLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivHead, @NonNull RecyclerView rvTag,
      @NonNull TextView tvAddr, @NonNull ImageView tvGift, @NonNull TextView tvName,
      @NonNull TextView tvTeaCircleNum) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivHead = ivHead;
    this.rvTag = rvTag;
    this.tvAddr = tvAddr;
    this.tvGift = tvGift;
    this.tvName = tvName;
    this.tvTeaCircleNum = tvTeaCircleNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root, which is separate from the clRoot child.
    return rootView;
  }

  @NonNull
  public static ItemTeacircleAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacircleAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // attaching to parent happens below.
    View root = inflater.inflate(R.layout.item_teacircle_add_layout, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacircleAddLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookup order decides which id is reported: if both rvTag and tvName are missing, rvTag
    // is named because it is checked first.
    missingId: {
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tvAddr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tvGift;
      ImageView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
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

      // The root is cast to FrameLayout here; any other root type throws ClassCastException after
      // all lookups have passed.
      return new ItemTeacircleAddLayoutBinding((FrameLayout) rootView, clRoot, ivHead, rvTag, tvAddr,
          tvGift, tvName, tvTeaCircleNum);
    }
    // id holds the last id tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
