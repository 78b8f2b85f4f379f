package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

/**
 * Views of report_layout: the report reasons list, the description field with its counter and the
 * submit button.
 * Instances come only from bind, which refuses to build one while any view is missing.
 */
public final class ReportLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCommit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackHome;

  @NonNull
  public final RecyclerView rvReportList;

  @NonNull
  public final TextView tvTip;

  private ReportLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btCommit,
      @NonNull EditText etContent, @NonNull ImageView ivBack, @NonNull ImageView ivBackHome,
      @NonNull RecyclerView rvReportList, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.ivBackHome = ivBackHome;
    this.rvReportList = rvReportList;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportLayoutBinding bind(@NonNull View rootView) {
    // id keeps the lookup in progress, so the error below names the first missing view.
    int id;
    missingId: {
      id = R.id.btCommit;
      Button btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackHome;
      ImageView ivBackHome = ViewBindings.findChildViewById(rootView, id);
      if (ivBackHome == null) {
        break missingId;
      }

      id = R.id.rvReportList;
      RecyclerView rvReportList = ViewBindings.findChildViewById(rootView, id);
      if (rvReportList == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ReportLayoutBinding((LinearLayout) rootView, btCommit, etContent, ivBack,
          ivBackHome, rvReportList, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
