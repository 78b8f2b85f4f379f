/*
 * Holds typed references for the activity_tea_act_detail layout. That layout has one image plus
 * two included layouts, each wrapped in its own nested binding. Either inflate overload builds the
 * layout and passes its FrameLayout root to bind. bind finds the three children by id in a fixed
 * order and throws, naming the first id not found.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class ActivityTeaActDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemTeaActHotLayoutBinding content;

  @NonNull
  public final ImageView ivAct;

  @NonNull
  public final BaseTopBarLayoutBinding topBar;

  private ActivityTeaActDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ItemTeaActHotLayoutBinding content, @NonNull ImageView ivAct,
      @NonNull BaseTopBarLayoutBinding topBar) {
    this.rootView = rootView;
    this.content = content;
    this.ivAct = ivAct;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeaActDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeaActDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so attaching is done only by the addView call below. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tea_act_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeaActDetailBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, leaves the block with its id.
    int id;
    missingId: {
      // This id comes from this package's R class, which is imported above, so it is not
      // android.R.id.content.
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The included layout's children are bound before ivAct is looked up. If ivAct or topBar is
      // then missing, this nested binding is discarded when the exception is thrown.
      ItemTeaActHotLayoutBinding binding_content = ItemTeaActHotLayoutBinding.bind(content);

      id = R.id.ivAct;
      ImageView ivAct = ViewBindings.findChildViewById(rootView, id);
      if (ivAct == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      BaseTopBarLayoutBinding binding_topBar = BaseTopBarLayoutBinding.bind(topBar);

      // The root is cast to FrameLayout here, so a layout root of another type fails with a
      // ClassCastException only after all three lookups have succeeded.
      return new ActivityTeaActDetailBinding((FrameLayout) rootView, binding_content, ivAct,
          binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
