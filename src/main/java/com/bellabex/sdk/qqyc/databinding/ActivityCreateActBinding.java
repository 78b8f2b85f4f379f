/*
 * Binds the activity_create_act layout, giving typed access to its edit fields, radio buttons,
 * prize list, text labels and an included prize-settings section. inflate builds the tree from the
 * layout resource and passes it to bind. bind looks up each required id in a fixed order, stops at
 * the first one absent, and otherwise builds the binding with every view. The included section is
 * wrapped by its own binding class rather than kept as a plain view, so its inner views are
 * reached through the prize field. getRoot returns the outer FrameLayout.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class ActivityCreateActBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the passed view to FrameLayout, so a root of another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etTeaActName;

  @NonNull
  public final EditText etTeaActNotice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackHome;

  /**
   * Binding for the included layout with id prize, made by ItemPrizeSettingLayoutBinding.bind in
   * bind below rather than kept as a raw view.
   */
  @NonNull
  public final ItemPrizeSettingLayoutBinding prize;

  @NonNull
  public final RadioButton rbOpen;

  @NonNull
  public final RadioButton rbPrivate;

  @NonNull
  public final RadioGroup rgAct;

  @NonNull
  public final RecyclerView rvPrize;

  @NonNull
  public final TextView tvAddPrize;

  @NonNull
  public final TextView tvAdmissionFee;

  @NonNull
  public final TextView tvCreateAct;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTip;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTip5;

  @NonNull
  public final TextView tvTip6;

  @NonNull
  public final TextView tvTip7;

  @NonNull
  public final TextView tvTip8;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found; each final field is set once here.
   */
  private ActivityCreateActBinding(@NonNull FrameLayout rootView, @NonNull EditText etPwd,
      @NonNull EditText etTeaActName, @NonNull EditText etTeaActNotice, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackHome, @NonNull ItemPrizeSettingLayoutBinding prize,
      @NonNull RadioButton rbOpen, @NonNull RadioButton rbPrivate, @NonNull RadioGroup rgAct,
      @NonNull RecyclerView rvPrize, @NonNull TextView tvAddPrize,
      @NonNull TextView tvAdmissionFee, @NonNull TextView tvCreateAct, @NonNull TextView tvEndTime,
      @NonNull TextView tvFree, @NonNull TextView tvPrice, @NonNull TextView tvPriceTip,
      @NonNull TextView tvStartTime, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull TextView tvTip3, @NonNull TextView tvTip5, @NonNull TextView tvTip6,
      @NonNull TextView tvTip7, @NonNull TextView tvTip8, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.etTeaActName = etTeaActName;
    this.etTeaActNotice = etTeaActNotice;
    this.ivBack = ivBack;
    this.ivBackHome = ivBackHome;
    this.prize = prize;
    this.rbOpen = rbOpen;
    this.rbPrivate = rbPrivate;
    this.rgAct = rgAct;
    this.rvPrize = rvPrize;
    this.tvAddPrize = tvAddPrize;
    this.tvAdmissionFee = tvAdmissionFee;
    this.tvCreateAct = tvCreateAct;
    this.tvEndTime = tvEndTime;
    this.tvFree = tvFree;
    this.tvPrice = tvPrice;
    this.tvPriceTip = tvPriceTip;
    this.tvStartTime = tvStartTime;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip5 = tvTip5;
    this.tvTip6 = tvTip6;
    this.tvTip7 = tvTip7;
    this.tvTip8 = tvTip8;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the FrameLayout that bind received; every field above was looked up under it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ActivityCreateActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params and inflate is told not to attach; adding happens
    // in the next step if requested, so attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_create_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView with ViewBindings.findChildViewById, in declaration
   * order; a null result breaks out of the labeled block with id left at that view's id.
   */
  @NonNull
  public static ActivityCreateActBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the constructor call and falls through to the error path, so every lookup
    // shares one failure exit.
    missingId: {
      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.etTeaActName;
      EditText etTeaActName = ViewBindings.findChildViewById(rootView, id);
      if (etTeaActName == null) {
        break missingId;
      }

      id = R.id.etTeaActNotice;
      EditText etTeaActNotice = ViewBindings.findChildViewById(rootView, id);
      if (etTeaActNotice == null) {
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

      // The included layout's root is found like any other view, then handed to its own binding
      // class on the next step.
      id = R.id.prize;
      View prize = ViewBindings.findChildViewById(rootView, id);
      if (prize == null) {
        break missingId;
      }
      ItemPrizeSettingLayoutBinding binding_prize = ItemPrizeSettingLayoutBinding.bind(prize);

      id = R.id.rbOpen;
      RadioButton rbOpen = ViewBindings.findChildViewById(rootView, id);
      if (rbOpen == null) {
        break missingId;
      }

      id = R.id.rbPrivate;
      RadioButton rbPrivate = ViewBindings.findChildViewById(rootView, id);
      if (rbPrivate == null) {
        break missingId;
      }

      // The radio group is looked up separately from the two buttons; bind checks only that each
      // id exists, not where it sits in the tree.
      id = R.id.rgAct;
      RadioGroup rgAct = ViewBindings.findChildViewById(rootView, id);
      if (rgAct == null) {
        break missingId;
      }

      // The list is bound here but given no adapter or layout manager; that is left to the code
      // that uses the binding.
      id = R.id.rvPrize;
      RecyclerView rvPrize = ViewBindings.findChildViewById(rootView, id);
      if (rvPrize == null) {
        break missingId;
      }

      id = R.id.tvAddPrize;
      TextView tvAddPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPrize == null) {
        break missingId;
      }

      id = R.id.tvAdmissionFee;
      TextView tvAdmissionFee = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmissionFee == null) {
        break missingId;
      }

      id = R.id.tvCreateAct;
      TextView tvCreateAct = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAct == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvFree;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceTip;
      TextView tvPriceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTip == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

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

      id = R.id.tvTip5;
      TextView tvTip5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip5 == null) {
        break missingId;
      }

      id = R.id.tvTip6;
      TextView tvTip6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip6 == null) {
        break missingId;
      }

      id = R.id.tvTip7;
      TextView tvTip7 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip7 == null) {
        break missingId;
      }

      id = R.id.tvTip8;
      TextView tvTip8 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip8 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The argument order must match the
      // constructor's parameter order, because many arguments share the type TextView and a swap
      // would still compile.
      return new ActivityCreateActBinding((FrameLayout) rootView, etPwd, etTeaActName,
          etTeaActNotice, ivBack, ivBackHome, binding_prize, rbOpen, rbPrivate, rgAct, rvPrize,
          tvAddPrize, tvAdmissionFee, tvCreateAct, tvEndTime, tvFree, tvPrice, tvPriceTip,
          tvStartTime, tvTip1, tvTip2, tvTip3, tvTip5, tvTip6, tvTip7, tvTip8, tvTitle);
    }
    // id is the first id whose lookup returned null, and getResourceName turns it into the
    // package:type/entry name; with etPwd found but etTeaActName absent, the message ends in
    // id/etTeaActName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
