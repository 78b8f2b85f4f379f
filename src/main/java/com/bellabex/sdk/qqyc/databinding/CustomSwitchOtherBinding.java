/*
 * Binds the custom_switch_other layout, a RelativeLayout root that holds containerOther, to typed
 * fields. inflate creates the root and passes it to bind. bind looks up container_other among the
 * root's descendants and throws a NullPointerException with the resource name if it is absent.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class CustomSwitchOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Never null on a returned binding, because bind constructs one only after the lookup has
   * succeeded.
   */
  @NonNull
  public final RelativeLayout containerOther;

  private CustomSwitchOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerOther) {
    this.rootView = rootView;
    this.containerOther = containerOther;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSwitchOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSwitchOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching through the inflater would make it return
    // parent, and bind would then search parent instead of this layout's root.
    View root = inflater.inflate(R.layout.custom_switch_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSwitchOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.container_other;
      RelativeLayout containerOther = ViewBindings.findChildViewById(rootView, id);
      if (containerOther == null) {
        break missingId;
      }

      return new CustomSwitchOtherBinding((RelativeLayout) rootView, containerOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
