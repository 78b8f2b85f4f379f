/*
 * Holds typed references to the views of the fragment_mine_address_edit_layout resource: a
 * LinearLayout root with one CheckBox, three EditTexts, a nested LinearLayout and five TextViews.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up the ten child ids
 * in a fixed order and calls the private constructor only when none of them is null. Callers then
 * read the public final fields directly, and getRoot returns the root.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class FragmentMineAddressEditLayoutBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which returns it typed as
   * LinearLayout rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbDefAddr;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llSelectAddr;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDefAddr;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvID;

  /**
   * bind is the only caller, and it passes views it has already checked for null, so each field
   * stays non-null for the life of the binding.
   */
  private FragmentMineAddressEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbDefAddr, @NonNull EditText etAddress, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull LinearLayout llSelectAddr, @NonNull TextView tvCity,
      @NonNull TextView tvDefAddr, @NonNull TextView tvDel, @NonNull TextView tvEdit,
      @NonNull TextView tvID) {
    this.rootView = rootView;
    this.cbDefAddr = cbDefAddr;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.llSelectAddr = llSelectAddr;
    this.tvCity = tvCity;
    this.tvDefAddr = tvDefAddr;
    this.tvDel = tvDel;
    this.tvEdit = tvEdit;
    this.tvID = tvID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineAddressEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineAddressEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. With false
    // here the inflater never attaches, so the root is added at most once, by hand below.
    View root = inflater.inflate(R.layout.fragment_mine_address_edit_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineAddressEditLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cbDefAddr;
      // findChildViewById searches below the root for the id. If cbDefAddr is found but etAddress
      // is not, id still holds R.id.etAddress when the block is left, and that view is the one
      // reported.
      CheckBox cbDefAddr = ViewBindings.findChildViewById(rootView, id);
      if (cbDefAddr == null) {
        break missingId;
      }

      id = R.id.etAddress;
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

      id = R.id.tvDefAddr;
      TextView tvDefAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvDefAddr == null) {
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

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here, after the children were found.
      return new FragmentMineAddressEditLayoutBinding((LinearLayout) rootView, cbDefAddr, etAddress,
          etName, etPhone, llSelectAddr, tvCity, tvDefAddr, tvDel, tvEdit, tvID);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
