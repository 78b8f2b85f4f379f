/*
 * Wraps the view tree of R.layout.dialog_act_pwd_layout in an object whose final fields point at
 * the root RelativeLayout and eighteen child views: twelve buttons and six text views. Both
 * inflate overloads build the tree and hand it to bind. bind is the only caller of the private
 * constructor, and it can also be called on a tree built elsewhere. bind resolves every ID before
 * anything is constructed, so a binding either holds all eighteen views or is never created.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class DialogActPwdLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed RelativeLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * button0 to button9 come from IDs button_0 to button_9; buttonDelete and buttonDot come from
   * button_delete and button_dot, so each field name is its ID with the underscore dropped and
   * camel case applied.
   */
  @NonNull
  public final Button button0;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonDot;

  /**
   * etPwd1 to etPwd4 are held as TextView and use IDs of the same names.
   */
  @NonNull
  public final TextView etPwd1;

  @NonNull
  public final TextView etPwd2;

  @NonNull
  public final TextView etPwd3;

  @NonNull
  public final TextView etPwd4;

  /**
   * tipsTv comes from ID tips_tv, which DialogApplyTeamTipsLayoutBinding also looks up; each
   * binding searches only its own root, so the shared name causes no clash.
   */
  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView tvPwdError;

  private DialogActPwdLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button button0,
      @NonNull Button button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull Button button4, @NonNull Button button5, @NonNull Button button6,
      @NonNull Button button7, @NonNull Button button8, @NonNull Button button9,
      @NonNull Button buttonDelete, @NonNull Button buttonDot, @NonNull TextView etPwd1,
      @NonNull TextView etPwd2, @NonNull TextView etPwd3, @NonNull TextView etPwd4,
      @NonNull TextView tipsTv, @NonNull TextView tvPwdError) {
    this.rootView = rootView;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.buttonDelete = buttonDelete;
    this.buttonDot = buttonDot;
    this.etPwd1 = etPwd1;
    this.etPwd2 = etPwd2;
    this.etPwd3 = etPwd3;
    this.etPwd4 = etPwd4;
    this.tipsTv = tipsTv;
    this.tvPwdError = tvPwdError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance on each call; when inflate did not attach it, this is the view the
    // caller must add to a window or parent.
    return rootView;
  }

  @NonNull
  public static DialogActPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent class to build layout params from, so the root's
    // layout_ attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent still
    // supplies layout params, and the view is added by hand below. Attaching here instead would
    // make inflate return the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_act_pwd_layout, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActPwdLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // id is set before each lookup, so the order of the checks decides which ID gets reported:
      // if button_0 to button_4 exist but button_5 does not, the block exits with id equal to
      // R.id.button_5, and no later ID is checked.
      id = R.id.button_0;
      // findChildViewById is generic, so its result is cast to Button at this assignment; a view
      // of an unrelated class under button_0 raises ClassCastException instead of taking the
      // missing-view path.
      Button button0 = ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button_1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button_3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button_4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button_5;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button_6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button_7;
      Button button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button_8;
      Button button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button_9;
      Button button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_dot;
      Button buttonDot = ViewBindings.findChildViewById(rootView, id);
      if (buttonDot == null) {
        break missingId;
      }

      id = R.id.etPwd1;
      TextView etPwd1 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd1 == null) {
        break missingId;
      }

      id = R.id.etPwd2;
      TextView etPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd2 == null) {
        break missingId;
      }

      id = R.id.etPwd3;
      TextView etPwd3 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd3 == null) {
        break missingId;
      }

      id = R.id.etPwd4;
      TextView etPwd4 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd4 == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.tvPwdError;
      TextView tvPwdError = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdError == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new DialogActPwdLayoutBinding((RelativeLayout) rootView, button0, button1, button2,
          button3, button4, button5, button6, button7, button8, button9, buttonDelete, buttonDot,
          etPwd1, etPwd2, etPwd3, etPwd4, tipsTv, tvPwdError);
    }
    // getResourceName returns the full package:type/entry form, so a missing button_5 yields a
    // message ending in ":id/button_5". The local name missingId can match the label because
    // labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate passes it on unchanged to its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
