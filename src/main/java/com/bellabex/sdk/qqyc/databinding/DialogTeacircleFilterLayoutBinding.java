/*
 * Binds the dialog_teacircle_filter_layout resource, whose root must be a RelativeLayout, to a
 * binding that holds its one RecyclerView, rvFilter. Both inflate methods end in bind. bind finds
 * rvFilter below the root and either builds the binding or throws a NullPointerException that
 * names the missing id.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class DialogTeacircleFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvFilter;

  private DialogTeacircleFilterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvFilter) {
    this.rootView = rootView;
    this.rvFilter = rvFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeacircleFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeacircleFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout parameters here. Attaching happens below, so the binding
    // always wraps the layout's root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_teacircle_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeacircleFilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvFilter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      // Reached only once rvFilter was found. The cast means a tree with another root type throws
      // a ClassCastException.
      return new DialogTeacircleFilterLayoutBinding((RelativeLayout) rootView, rvFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
