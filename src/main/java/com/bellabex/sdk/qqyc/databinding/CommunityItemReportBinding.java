/*
 * Binds the community_item_report layout, whose root is a RelativeLayout, to typed fields. inflate
 * creates the view and passes it to bind. bind resolves the selector image and the title by ID and
 * reuses the root itself as rlReportContent. A missing ID ends in a NullPointerException that
 * names it, with iv_selector checked before tv_title.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class CommunityItemReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final RelativeLayout rlReportContent;

  @NonNull
  public final TextView tvTitle;

  private CommunityItemReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelector, @NonNull RelativeLayout rlReportContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSelector = ivSelector;
    this.rlReportContent = rlReportContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item root rather than parent. addView
    // then attaches the root only when the caller asks for it.
    View root = inflater.inflate(R.layout.community_item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityItemReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_selector;
      ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      // The root itself fills the rlReportContent role, and findChildViewById never matches the
      // root, so the root is cast here instead of looked up. As a result, getRoot and
      // rlReportContent return the same object, and this step cannot fail the null check.
      RelativeLayout rlReportContent = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommunityItemReportBinding((RelativeLayout) rootView, ivSelector,
          rlReportContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
