/*
 * Holds typed references to the views of the fragment_mine_order_edit_layout resource: a
 * LinearLayout root with three EditTexts, an ImageView, a nested LinearLayout and eight TextViews.
 * inflate creates the tree, adds it to a parent if asked, and passes it to bind. bind resolves the
 * thirteen child ids in a fixed sequence and builds the binding only once each is non-null.
 * Otherwise it throws, naming the first missing id.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class FragmentMineOrderEditLayoutBinding implements ViewBinding {
  /**
   * Private; reached through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivProdImg;

  /**
   * Typed LinearLayout, so changing this id in the layout to another ViewGroup class breaks the
   * assignment in bind.
   */
  @NonNull
  public final LinearLayout llSelectAddr;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOrderNo;

  /**
   * Found under R.id.tvPordName; the field, the constructor parameter and the lookup in bind use
   * this exact name.
   */
  @NonNull
  public final TextView tvPordName;

  /**
   * Parameter order follows bind's lookup order. Eight parameters are TextView, so a swapped
   * argument would compile and silently bind the wrong view to a field.
   */
  private FragmentMineOrderEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAddress, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull ImageView ivProdImg, @NonNull LinearLayout llSelectAddr, @NonNull TextView tvCity,
      @NonNull TextView tvDate, @NonNull TextView tvDel, @NonNull TextView tvEdit,
      @NonNull TextView tvID, @NonNull TextView tvNum, @NonNull TextView tvOrderNo,
      @NonNull TextView tvPordName) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivProdImg = ivProdImg;
    this.llSelectAddr = llSelectAddr;
    this.tvCity = tvCity;
    this.tvDate = tvDate;
    this.tvDel = tvDel;
    this.tvEdit = tvEdit;
    this.tvID = tvID;
    this.tvNum = tvNum;
    this.tvOrderNo = tvOrderNo;
    this.tvPordName = tvPordName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineOrderEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and the parent-dependent
    // branch below is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineOrderEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so attaching happens only through the explicit addView below, and
    // only when the flag is true.
    View root = inflater.inflate(R.layout.fragment_mine_order_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays there.
    return bind(root);
  }

  @NonNull
  public static FragmentMineOrderEditLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.etAddress;
      // If etAddress, etName and etPhone are found but ivProdImg is not, id is R.id.ivProdImg at
      // the break, and the exception names that view.
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivProdImg;
      ImageView ivProdImg = ViewBindings.findChildViewById(rootView, id);
      if (ivProdImg == null) {
        break missingId;
      }

      id = R.id.llSelectAddr;
      LinearLayout llSelectAddr = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAddr == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDel;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvPordName;
      TextView tvPordName = ViewBindings.findChildViewById(rootView, id);
      if (tvPordName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, matching the rootView
      // field's type.
      return new FragmentMineOrderEditLayoutBinding((LinearLayout) rootView, etAddress, etName,
          etPhone, ivProdImg, llSelectAddr, tvCity, tvDate, tvDel, tvEdit, tvID, tvNum, tvOrderNo,
          tvPordName);
    }
    // Reached only by break; the resource name turns the raw int into a readable
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
