/*
 * Wraps fragment_mine_about_layout, a LinearLayout holding three TextViews, in a binding with one
 * final field per view. inflate produces the tree and forwards its root to bind. bind finds
 * tvAgreement, tvLogOff and tvUser by ID in that order and builds the binding only when all three
 * are present.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class FragmentMineAboutLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvLogOff;

  @NonNull
  public final TextView tvUser;

  /**
   * Private, so callers cannot supply views that did not come from bind's lookups.
   */
  private FragmentMineAboutLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAgreement, @NonNull TextView tvLogOff, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.tvAgreement = tvAgreement;
    this.tvLogOff = tvLogOff;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineAboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineAboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the inflated LinearLayout itself, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.fragment_mine_about_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineAboutLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Example: if tvLogOff is absent, tvAgreement is found, the second lookup breaks out, and
    // tvUser is never searched.
    missingId: {
      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvLogOff;
      TextView tvLogOff = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOff == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      return new FragmentMineAboutLayoutBinding((LinearLayout) rootView, tvAgreement, tvLogOff,
          tvUser);
    }
    // The root's Resources turn the ID into its resource name, so the message shows that name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
