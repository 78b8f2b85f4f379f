/*
 * Holds typed references to the views of the fragment_mine_card_layout resource: a LinearLayout
 * root with a ConstraintLayout, an EditText, three ImageViews, a ProgressBar and thirteen
 * TextViews. inflate creates the tree and hands it to bind. bind looks up the nineteen child ids
 * one after another and constructs the binding only when none is null. The references are final.
 * Reading or changing what the views show is left to callers through the public fields.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class FragmentMineCardLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot is its only accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is typed to the class the lookup in bind assigns it to, so a view of another class
   * under this id makes that assignment fail with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final ProgressBar pbExpVal;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOutLogin;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvToC;

  @NonNull
  public final TextView tvUpdateHead;

  @NonNull
  public final TextView tvVIPLevel;

  /**
   * Takes the root plus nineteen children in the order bind finds them. Thirteen parameters share
   * the TextView type, so a swapped argument would still compile and tie a field to the wrong
   * view.
   */
  private FragmentMineCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull EditText etName, @NonNull ImageView ivHead,
      @NonNull ImageView ivSex, @NonNull ImageView ivUpdate, @NonNull ProgressBar pbExpVal,
      @NonNull TextView tvAccount, @NonNull TextView tvAddress, @NonNull TextView tvBind,
      @NonNull TextView tvID, @NonNull TextView tvLevel, @NonNull TextView tvName,
      @NonNull TextView tvOutLogin, @NonNull TextView tvSave, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2, @NonNull TextView tvToC, @NonNull TextView tvUpdateHead,
      @NonNull TextView tvVIPLevel) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.etName = etName;
    this.ivHead = ivHead;
    this.ivSex = ivSex;
    this.ivUpdate = ivUpdate;
    this.pbExpVal = pbExpVal;
    this.tvAccount = tvAccount;
    this.tvAddress = tvAddress;
    this.tvBind = tvBind;
    this.tvID = tvID;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvOutLogin = tvOutLogin;
    this.tvSave = tvSave;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvToC = tvToC;
    this.tvUpdateHead = tvUpdateHead;
    this.tvVIPLevel = tvVIPLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root is created detached and with no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; the flag is honoured below instead, and a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_mine_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached. A missing id therefore throws
    // after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMineCardLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.clInfo;
      // Each step overwrites id before it searches, so a break leaves id on the first missing
      // view. With clInfo present but etName absent, the message names etName.
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ivUpdate;
      ImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.pbExpVal;
      ProgressBar pbExpVal = ViewBindings.findChildViewById(rootView, id);
      if (pbExpVal == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tvID;
      // R.id holds one int per id name, so other layouts that use the name tvID share this
      // constant; the search here is confined to this root's descendants.
      TextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOutLogin;
      TextView tvOutLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOutLogin == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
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

      id = R.id.tvToC;
      TextView tvToC = ViewBindings.findChildViewById(rootView, id);
      if (tvToC == null) {
        break missingId;
      }

      id = R.id.tvUpdateHead;
      TextView tvUpdateHead = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateHead == null) {
        break missingId;
      }

      id = R.id.tvVIPLevel;
      TextView tvVIPLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVIPLevel == null) {
        break missingId;
      }

      // After nineteen successful lookups, the root is cast to LinearLayout, which throws
      // ClassCastException if the layout's root element is another type.
      return new FragmentMineCardLayoutBinding((LinearLayout) rootView, clInfo, etName, ivHead,
          ivSex, ivUpdate, pbExpVal, tvAccount, tvAddress, tvBind, tvID, tvLevel, tvName,
          tvOutLogin, tvSave, tvTip1, tvTip2, tvToC, tvUpdateHead, tvVIPLevel);
    }
    // getResourceName can itself throw Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
