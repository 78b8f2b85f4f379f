/*
 * Holds typed references to the views of the fragment_mine_order_layout resource: a LinearLayout
 * root with a RecyclerView, a StateLayout and four TextViews. inflate builds the tree and passes
 * it to bind. bind looks up the six child ids in order and runs the private constructor only after
 * the last check, so each field of a returned binding is set.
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

public final class FragmentMineOrderLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvOrder;

  /**
   * StateLayout comes from the com.drake.statelayout library; a view of another class under
   * R.id.state fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvPendingPay;

  @NonNull
  public final TextView tvPendingShipment;

  @NonNull
  public final TextView tvShipped;

  /**
   * Four of the parameters are TextView, so their order must match the call in bind; a swap would
   * compile but bind the wrong views.
   */
  private FragmentMineOrderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvOrder, @NonNull StateLayout state, @NonNull TextView tvCompleted,
      @NonNull TextView tvPendingPay, @NonNull TextView tvPendingShipment,
      @NonNull TextView tvShipped) {
    this.rootView = rootView;
    this.rvOrder = rvOrder;
    this.state = state;
    this.tvCompleted = tvCompleted;
    this.tvPendingPay = tvPendingPay;
    this.tvPendingShipment = tvPendingShipment;
    this.tvShipped = tvShipped;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params; false defers attaching to
    // the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineOrderLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rvOrder;
      // rvOrder is checked first, so a layout missing both rvOrder and tvShipped reports rvOrder.
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvCompleted;
      TextView tvCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.tvPendingPay;
      TextView tvPendingPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPay == null) {
        break missingId;
      }

      id = R.id.tvPendingShipment;
      TextView tvPendingShipment = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingShipment == null) {
        break missingId;
      }

      id = R.id.tvShipped;
      TextView tvShipped = ViewBindings.findChildViewById(rootView, id);
      if (tvShipped == null) {
        break missingId;
      }

      // Reached only after the six lookups succeed; the cast needs the layout's root to be a
      // LinearLayout.
      return new FragmentMineOrderLayoutBinding((LinearLayout) rootView, rvOrder, state,
          tvCompleted, tvPendingPay, tvPendingShipment, tvShipped);
    }
    // Reached only by break; getResourceName gives the entry with its package and type, so the
    // message identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
