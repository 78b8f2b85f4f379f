/*
 * Holds typed references to the views of the activity_tea_circle layout, so callers can reach them
 * without repeated id lookups. A caller gets an instance from inflate, which builds the view tree
 * and then passes it to bind, or calls bind directly on a tree that already exists. bind checks
 * all thirteen required child ids in a fixed order and returns an instance only when every one is
 * found. Otherwise it throws, naming the first id it could not find. The private constructor only
 * stores what bind found, and getRoot returns the FrameLayout root that holds the other views.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class ActivityTeaCircleBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is typed as FrameLayout because bind casts the
   * root view it receives to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackHome;

  @NonNull
  public final ImageView ivTeaCircleMain;

  @NonNull
  public final ImageView ivTeaCircleMe;

  @NonNull
  public final ImageView ivTeaCircleRec;

  @NonNull
  public final LinearLayout llTeaCircleMain;

  @NonNull
  public final LinearLayout llTeaCircleMe;

  @NonNull
  public final LinearLayout llTeaCircleRec;

  @NonNull
  public final TextView tvTeaCircleMain;

  @NonNull
  public final TextView tvTeaCircleMe;

  @NonNull
  public final TextView tvTeaCircleRec;

  /**
   * Declared as a plain View, so any widget-specific method needs a cast by the caller.
   */
  @NonNull
  public final View vChat;

  private ActivityTeaCircleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackHome, @NonNull ImageView ivTeaCircleMain,
      @NonNull ImageView ivTeaCircleMe, @NonNull ImageView ivTeaCircleRec,
      @NonNull LinearLayout llTeaCircleMain, @NonNull LinearLayout llTeaCircleMe,
      @NonNull LinearLayout llTeaCircleRec, @NonNull TextView tvTeaCircleMain,
      @NonNull TextView tvTeaCircleMe, @NonNull TextView tvTeaCircleRec, @NonNull View vChat) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.ivBackHome = ivBackHome;
    this.ivTeaCircleMain = ivTeaCircleMain;
    this.ivTeaCircleMe = ivTeaCircleMe;
    this.ivTeaCircleRec = ivTeaCircleRec;
    this.llTeaCircleMain = llTeaCircleMain;
    this.llTeaCircleMe = llTeaCircleMe;
    this.llTeaCircleRec = llTeaCircleRec;
    this.tvTeaCircleMain = tvTeaCircleMain;
    this.tvTeaCircleMe = tvTeaCircleMe;
    this.tvTeaCircleRec = tvTeaCircleRec;
    this.vChat = vChat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityTeaCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters; the
   * addView below does the attaching. A non-null parent is required whenever attachToParent is
   * true, because addView is called on it.
   */
  @NonNull
  public static ActivityTeaCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tea_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's FrameLayout root. Any other root type fails the cast with
   * ClassCastException, and that happens only after all lookups have succeeded.
   */
  @NonNull
  public static ActivityTeaCircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so breaking out of this block leaves it pointing at the
    // missing view. Lookups run in declaration order. For example, with fragmentContainer present
    // and ivBack absent, the break at the ivBack check leaves id equal to R.id.ivBack, and the
    // message names that resource.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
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

      id = R.id.ivTeaCircleMain;
      ImageView ivTeaCircleMain = ViewBindings.findChildViewById(rootView, id);
      if (ivTeaCircleMain == null) {
        break missingId;
      }

      id = R.id.ivTeaCircleMe;
      ImageView ivTeaCircleMe = ViewBindings.findChildViewById(rootView, id);
      if (ivTeaCircleMe == null) {
        break missingId;
      }

      id = R.id.ivTeaCircleRec;
      ImageView ivTeaCircleRec = ViewBindings.findChildViewById(rootView, id);
      if (ivTeaCircleRec == null) {
        break missingId;
      }

      id = R.id.llTeaCircleMain;
      LinearLayout llTeaCircleMain = ViewBindings.findChildViewById(rootView, id);
      if (llTeaCircleMain == null) {
        break missingId;
      }

      id = R.id.llTeaCircleMe;
      LinearLayout llTeaCircleMe = ViewBindings.findChildViewById(rootView, id);
      if (llTeaCircleMe == null) {
        break missingId;
      }

      id = R.id.llTeaCircleRec;
      LinearLayout llTeaCircleRec = ViewBindings.findChildViewById(rootView, id);
      if (llTeaCircleRec == null) {
        break missingId;
      }

      id = R.id.tvTeaCircleMain;
      TextView tvTeaCircleMain = ViewBindings.findChildViewById(rootView, id);
      if (tvTeaCircleMain == null) {
        break missingId;
      }

      id = R.id.tvTeaCircleMe;
      TextView tvTeaCircleMe = ViewBindings.findChildViewById(rootView, id);
      if (tvTeaCircleMe == null) {
        break missingId;
      }

      id = R.id.tvTeaCircleRec;
      TextView tvTeaCircleRec = ViewBindings.findChildViewById(rootView, id);
      if (tvTeaCircleRec == null) {
        break missingId;
      }

      id = R.id.vChat;
      View vChat = ViewBindings.findChildViewById(rootView, id);
      if (vChat == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ActivityTeaCircleBinding((FrameLayout) rootView, fragmentContainer, ivBack,
          ivBackHome, ivTeaCircleMain, ivTeaCircleMe, ivTeaCircleRec, llTeaCircleMain,
          llTeaCircleMe, llTeaCircleRec, tvTeaCircleMain, tvTeaCircleMe, tvTeaCircleRec, vChat);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with empty
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
