/*
 * Holds typed references to the views of the fragment_mine_address_layout resource: a LinearLayout
 * root with a RecyclerView, a StateLayout from the com.drake.statelayout library and two
 * TextViews. inflate builds the tree and passes it to bind. bind resolves the four child ids in
 * order and constructs the binding only after each is found, so the public fields come from one
 * lookup pass.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.bellabex.sdk.qqyc.R;

public final class FragmentMineAddressLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvID;

  private FragmentMineAddressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAddress, @NonNull StateLayout state, @NonNull TextView tvAddress,
      @NonNull TextView tvID) {
    this.rootView = rootView;
    this.rvAddress = rvAddress;
    this.state = state;
    this.tvAddress = tvAddress;
    this.tvID = tvID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; callers that need layout params from a container
    // use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_mine_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineAddressLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rvAddress;
      // The checks run in this fixed order, so with both rvAddress and state missing, the
      // exception names rvAddress.
      RecyclerView rvAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvAddress == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      // Reached only when the four lookups succeeded; the cast needs the layout's root to be a
      // LinearLayout.
      return new FragmentMineAddressLayoutBinding((LinearLayout) rootView, rvAddress, state,
          tvAddress, tvID);
    }
    // Reached only through break, so id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
