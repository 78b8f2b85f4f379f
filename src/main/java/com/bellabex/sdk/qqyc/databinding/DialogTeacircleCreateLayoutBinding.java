/*
 * Binds the views of the dialog_teacircle_create_layout resource to typed fields, so callers reach
 * them without their own lookups. Both inflate methods turn the layout into a view tree and end in
 * bind. bind looks up each of the 22 child views by id in a fixed order and passes them, with the
 * root cast to FrameLayout, to the private constructor. A binding is created only after every view
 * was found, so each public field is non-null for the life of the object.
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

import com.coorchice.library.SuperTextView;
import com.bellabex.sdk.qqyc.R;

public final class DialogTeacircleCreateLayoutBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout because bind casts the given root to that type; callers
   * reach it through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public view fields are final and set once by the constructor, and bind calls the
   * constructor only after every lookup succeeded, so none of them is ever null.
   */
  @NonNull
  public final EditText etTeaCircleName;

  @NonNull
  public final EditText etTeaCircleNotice;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDefUpload;

  /**
   * rbAuto, rbNeed and rgExamine are looked up separately by id, and their checked state is read
   * from these views rather than stored by the binding.
   */
  @NonNull
  public final RadioButton rbAuto;

  @NonNull
  public final RadioButton rbNeed;

  @NonNull
  public final RadioGroup rgExamine;

  /**
   * The binding sets no adapter on this RecyclerView, so the caller must attach one before it
   * shows items.
   */
  @NonNull
  public final RecyclerView rvTag;

  /**
   * The layout must declare a SuperTextView, or a subclass, for this id; any other class makes the
   * typed assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final SuperTextView stvIcon;

  @NonNull
  public final TextView tvAddTag;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCreateTeaCir;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTip;

  @NonNull
  public final TextView tvProvice;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTip4;

  @NonNull
  public final TextView tvTip5;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateHead;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found; the
   * constructor only stores references and checks nothing itself.
   */
  private DialogTeacircleCreateLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etTeaCircleName, @NonNull EditText etTeaCircleNotice,
      @NonNull ImageView ivClose, @NonNull ImageView ivDefUpload, @NonNull RadioButton rbAuto,
      @NonNull RadioButton rbNeed, @NonNull RadioGroup rgExamine, @NonNull RecyclerView rvTag,
      @NonNull SuperTextView stvIcon, @NonNull TextView tvAddTag, @NonNull TextView tvCity,
      @NonNull TextView tvCreateTeaCir, @NonNull TextView tvPrice, @NonNull TextView tvPriceTip,
      @NonNull TextView tvProvice, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull TextView tvTip3, @NonNull TextView tvTip4, @NonNull TextView tvTip5,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdateHead) {
    this.rootView = rootView;
    this.etTeaCircleName = etTeaCircleName;
    this.etTeaCircleNotice = etTeaCircleNotice;
    this.ivClose = ivClose;
    this.ivDefUpload = ivDefUpload;
    this.rbAuto = rbAuto;
    this.rbNeed = rbNeed;
    this.rgExamine = rgExamine;
    this.rvTag = rvTag;
    this.stvIcon = stvIcon;
    this.tvAddTag = tvAddTag;
    this.tvCity = tvCity;
    this.tvCreateTeaCir = tvCreateTeaCir;
    this.tvPrice = tvPrice;
    this.tvPriceTip = tvPriceTip;
    this.tvProvice = tvProvice;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip4 = tvTip4;
    this.tvTip5 = tvTip5;
    this.tvTitle = tvTitle;
    this.tvUpdateHead = tvUpdateHead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container; use the three-argument form when those matter.
   */
  @NonNull
  public static DialogTeacircleCreateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeacircleCreateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when a parent is given, so inflate returns the
    // layout's own root rather than the parent; the parent only lends layout parameters, and the
    // attach happens below.
    View root = inflater.inflate(R.layout.dialog_teacircle_create_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere. rootView must be a FrameLayout, or the cast at the end
   * throws a ClassCastException, even after all lookups pass.
   */
  @NonNull
  public static DialogTeacircleCreateLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below, naming its id.
    int id;
    // The first lookup that returns null leaves the block, and id still holds that view's id.
    // Example: if both EditTexts are found but ivClose is not, id equals R.id.ivClose, the message
    // names it, and the 19 later views are never searched.
    missingId: {
      id = R.id.etTeaCircleName;
      // findChildViewById searches only the descendants of rootView, so the root carrying this id
      // itself does not satisfy the lookup.
      EditText etTeaCircleName = ViewBindings.findChildViewById(rootView, id);
      if (etTeaCircleName == null) {
        break missingId;
      }

      id = R.id.etTeaCircleNotice;
      EditText etTeaCircleNotice = ViewBindings.findChildViewById(rootView, id);
      if (etTeaCircleNotice == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDefUpload;
      ImageView ivDefUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivDefUpload == null) {
        break missingId;
      }

      id = R.id.rbAuto;
      RadioButton rbAuto = ViewBindings.findChildViewById(rootView, id);
      if (rbAuto == null) {
        break missingId;
      }

      id = R.id.rbNeed;
      RadioButton rbNeed = ViewBindings.findChildViewById(rootView, id);
      if (rbNeed == null) {
        break missingId;
      }

      id = R.id.rgExamine;
      RadioGroup rgExamine = ViewBindings.findChildViewById(rootView, id);
      if (rgExamine == null) {
        break missingId;
      }

      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.stvIcon;
      SuperTextView stvIcon = ViewBindings.findChildViewById(rootView, id);
      if (stvIcon == null) {
        break missingId;
      }

      id = R.id.tvAddTag;
      TextView tvAddTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTag == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCreateTeaCir;
      TextView tvCreateTeaCir = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTeaCir == null) {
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

      id = R.id.tvProvice;
      TextView tvProvice = ViewBindings.findChildViewById(rootView, id);
      if (tvProvice == null) {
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

      id = R.id.tvTip4;
      TextView tvTip4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip4 == null) {
        break missingId;
      }

      id = R.id.tvTip5;
      TextView tvTip5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip5 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateHead;
      TextView tvUpdateHead = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateHead == null) {
        break missingId;
      }

      return new DialogTeacircleCreateLayoutBinding((FrameLayout) rootView, etTeaCircleName,
          etTeaCircleNotice, ivClose, ivDefUpload, rbAuto, rbNeed, rgExamine, rvTag, stvIcon,
          tvAddTag, tvCity, tvCreateTeaCir, tvPrice, tvPriceTip, tvProvice, tvTip1, tvTip2, tvTip3,
          tvTip4, tvTip5, tvTitle, tvUpdateHead);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
