/*
 * Gives typed access to the five child views of item_rank_layout: an ImageView, a LinearLayout and
 * three TextViews, with the FrameLayout root kept separately for getRoot. Both inflate overloads
 * inflate that layout and delegate to bind. bind checks each id in turn and throws a
 * NullPointerException naming the first missing one, so an instance exists only with every field
 * non-null.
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

public final class ItemRankLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final LinearLayout llBg;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRankNum;

    @NonNull
    public final TextView tvValue;

    private ItemRankLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHead,
            @NonNull LinearLayout llBg, @NonNull TextView tvName, @NonNull TextView tvRankNum,
            @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.llBg = llBg;
        this.tvName = tvName;
        this.tvRankNum = tvRankNum;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRankLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item's own root for bind; attaching, if
        // asked for, is done manually on the next lines.
        View root = inflater.inflate(R.layout.item_rank_layout, parent, false);
        if (attachToParent) {
            // Fails with NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRankLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A break from any null check skips the return and lands on the throw after this block,
        // with id still naming the view that was absent.
        missingId: {
            id = R.id.ivHead;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.llBg;
            LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
            if (llBg == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRankNum;
            TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRankNum == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here even though all five
            // views were found.
            return new ItemRankLayoutBinding((FrameLayout) rootView, ivHead, llBg, tvName,
                    tvRankNum, tvValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
