/*
 * Maps the child views of item_tea_list_layout onto eight final typed fields: two ImageViews, a
 * LinearLayout, a RecycleScroll from the app's view package and four TextViews, with the
 * FrameLayout root held privately. Both inflate overloads inflate the layout without attaching it
 * through the inflater, optionally add it to the parent, and then call bind. bind resolves ids one
 * after another and throws a NullPointerException naming the first that is absent, so callers
 * never receive a partly filled binding.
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
import com.bellabex.sdk.qqyc.view.RecycleScroll;

public final class ItemTeaListLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot and set from the view passed to bind after a FrameLayout cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final ImageView ivPrice;

    @NonNull
    public final LinearLayout llStart;

    @NonNull
    public final RecycleScroll rvPrizePool;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTeaShopBrand;

    @NonNull
    public final TextView tvTeaShopName;

    @NonNull
    public final TextView tvTip;

    private ItemTeaListLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImg,
            @NonNull ImageView ivPrice, @NonNull LinearLayout llStart,
            @NonNull RecycleScroll rvPrizePool, @NonNull TextView tvPrice,
            @NonNull TextView tvTeaShopBrand, @NonNull TextView tvTeaShopName,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.ivPrice = ivPrice;
        this.llStart = llStart;
        this.rvPrizePool = rvPrizePool;
        this.tvPrice = tvPrice;
        this.tvTeaShopBrand = tvTeaShopBrand;
        this.tvTeaShopName = tvTeaShopName;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeaListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full form with a null parent, which works here only because attachToParent is
        // false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeaListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root; when a parent is given,
        // that root still gets layout params suited to it.
        View root = inflater.inflate(R.layout.item_tea_list_layout, parent, false);
        // Needs a non-null parent, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeaListLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each break from this labeled block skips the constructor call; the code after it then
        // reports the id held at that moment.
        missingId: {
            id = R.id.ivImg;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.ivPrice;
            ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
            if (ivPrice == null) {
                break missingId;
            }

            id = R.id.llStart;
            LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
            if (llStart == null) {
                break missingId;
            }

            id = R.id.rvPrizePool;
            // If the view under this id is not a RecycleScroll, the generic lookup's assignment
            // throws ClassCastException instead of breaking out.
            RecycleScroll rvPrizePool = ViewBindings.findChildViewById(rootView, id);
            if (rvPrizePool == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvTeaShopBrand;
            TextView tvTeaShopBrand = ViewBindings.findChildViewById(rootView, id);
            if (tvTeaShopBrand == null) {
                break missingId;
            }

            id = R.id.tvTeaShopName;
            TextView tvTeaShopName = ViewBindings.findChildViewById(rootView, id);
            if (tvTeaShopName == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            return new ItemTeaListLayoutBinding((FrameLayout) rootView, ivImg, ivPrice, llStart,
                    rvPrizePool, tvPrice, tvTeaShopBrand, tvTeaShopName, tvTip);
        }
        // Example: with ivImg and ivPrice found but llStart absent, id holds R.id.llStart and the
        // thrown message ends with its package:id/llStart name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
