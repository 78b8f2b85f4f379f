/*
 * Binds the item_email_rank resource, whose root is a ConstraintLayout, to fields for three text
 * views and a background view. bind treats the root itself as clRoot and searches for the other
 * four by ID, throwing on the first one absent.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class ItemEmailRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, so changing it changes the root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvHZ;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  /**
   * Held as View, so a caller wanting a subtype must cast it.
   */
  @NonNull
  public final View vTopBg;

  private ItemEmailRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tvHZ, @NonNull TextView tvName,
      @NonNull TextView tvRank, @NonNull View vTopBg) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvHZ = tvHZ;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned View is the layout root; the optional parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_email_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken by cast, not by lookup, so no ID is recorded here and a root that is not a
      // ConstraintLayout throws ClassCastException before any search.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.tvHZ;
      TextView tvHZ = ViewBindings.findChildViewById(rootView, id);
      if (tvHZ == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // vTopBg is the last lookup; only after it succeeds does control reach the constructor.
      id = R.id.vTopBg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      return new ItemEmailRankBinding((ConstraintLayout) rootView, clRoot, tvHZ, tvName, tvRank,
          vTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing view, for example the resource name of tvRank when tvHZ
    // and tvName exist but tvRank does not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
