/*
 * Binds the view tree of R.layout.dialog_activity_rank_layout: a FrameLayout root holding a
 * RecyclerView, two ImageViews, five TextViews, a SuperTextView and a plain View. These are the
 * same nine IDs that DialogActivityEmailLayoutBinding also resolves, but here they make up the
 * whole layout. The inflate overloads build the tree and pass it to bind, which checks the IDs in
 * order and either constructs the binding or throws naming the first missing ID.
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

public final class DialogActivityRankLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only the reference is stored; the adapter and the layout manager are left for the caller to
   * set.
   */
  @NonNull
  public final RecyclerView rvRank;

  /**
   * Held as ImageView despite the tv prefix; bind looks it up as ImageView, as it does
   * tvTitleNumber.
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
   * A plain View, so the ID vTopBg can sit on a view of any class.
   */
  @NonNull
  public final View vTopBg;

  /**
   * Reached only through bind, after all nine views have been found non-null.
   */
  private DialogActivityRankLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvRank, @NonNull ImageView tvTitleHZ, @NonNull ImageView tvTitleNumber,
      @NonNull TextView tvTitleTip, @NonNull TextView tvTopHZ, @NonNull TextView tvTopNumber,
      @NonNull TextView tvTopTip, @NonNull SuperTextView vTitleBg, @NonNull View vTopBg) {
    this.rootView = rootView;
    this.rvRank = rvRank;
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
  public static DialogActivityRankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no parent to build params from and
    // stay unapplied until the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityRankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the inflated root, not the parent, comes back for bind;
    // parent is given only for layout params. If attachToParent is true, parent must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_activity_rank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityRankLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // id is updated before each lookup; e.g. if rvRank and tvTitleHZ are found but tvTitleNumber
      // is not, id is left at R.id.tvTitleNumber and the other six IDs are skipped.
      id = R.id.rvRank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tvTitleHZ;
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

      // The cast runs only after every lookup has passed, so a root that is not a FrameLayout
      // throws ClassCastException here.
      return new DialogActivityRankLayoutBinding((FrameLayout) rootView, rvRank, tvTitleHZ,
          tvTitleNumber, tvTitleTip, tvTopHZ, tvTopNumber, tvTopTip, vTitleBg, vTopBg);
    }
    // Gives the ID in package:id/name form, e.g. ending in ":id/tvTitleNumber" for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
