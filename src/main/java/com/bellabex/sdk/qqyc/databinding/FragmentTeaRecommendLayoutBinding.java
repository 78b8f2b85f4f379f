/*
 * Binds fragment_tea_recommend_layout, a LinearLayout root holding a RecyclerView rvTeaShop and
 * two TextViews, tvHead and tvListHead. inflate produces the tree and always delegates to bind.
 * bind fails fast with a NullPointerException naming the absent id rather than returning a partial
 * binding.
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

import com.bellabex.sdk.qqyc.R;

/**
 * Fields are final and set once in the private constructor, so a binding always refers to the
 * views of the single tree it was built from.
 */
public final class FragmentTeaRecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTeaShop;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvListHead;

  private FragmentTeaRecommendLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTeaShop, @NonNull TextView tvHead, @NonNull TextView tvListHead) {
    this.rootView = rootView;
    this.rvTeaShop = rvTeaShop;
    this.tvHead = tvHead;
    this.tvListHead = tvListHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeaRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeaRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tea_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeaRecommendLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvTeaShop;
      RecyclerView rvTeaShop = ViewBindings.findChildViewById(rootView, id);
      if (rvTeaShop == null) {
        break missingId;
      }

      id = R.id.tvHead;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      // Checked last, so it is reported as missing only when rvTeaShop and tvHead were both found.
      id = R.id.tvListHead;
      TextView tvListHead = ViewBindings.findChildViewById(rootView, id);
      if (tvListHead == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned non-null views.
      return new FragmentTeaRecommendLayoutBinding((LinearLayout) rootView, rvTeaShop, tvHead,
          tvListHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
