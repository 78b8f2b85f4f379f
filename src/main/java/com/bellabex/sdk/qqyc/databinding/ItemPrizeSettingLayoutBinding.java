/*
 * Binds the item_prize_setting_layout view tree to final typed fields: one ImageView, one
 * LinearLayout, three TextViews and two SuperTextViews from the coorchice library. Either inflate
 * method creates the layout and passes its root to bind, and callers holding an existing root may
 * call bind directly. bind resolves seven ids in sequence, so a returned instance always has all
 * seven set. A missing id aborts with a NullPointerException carrying its resource name.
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

import com.coorchice.library.SuperTextView;
import com.bellabex.sdk.qqyc.R;

public final class ItemPrizeSettingLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivDel;

    @NonNull
    public final LinearLayout llBg;

    @NonNull
    public final TextView tvRankEnd;

    @NonNull
    public final SuperTextView tvRankHzPrize;

    @NonNull
    public final SuperTextView tvRankPrize;

    @NonNull
    public final TextView tvRankStart;

    @NonNull
    public final TextView tvRankTip;

    private ItemPrizeSettingLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDel,
            @NonNull LinearLayout llBg, @NonNull TextView tvRankEnd,
            @NonNull SuperTextView tvRankHzPrize, @NonNull SuperTextView tvRankPrize,
            @NonNull TextView tvRankStart, @NonNull TextView tvRankTip) {
        this.rootView = rootView;
        this.ivDel = ivDel;
        this.llBg = llBg;
        this.tvRankEnd = tvRankEnd;
        this.tvRankHzPrize = tvRankHzPrize;
        this.tvRankPrize = tvRankPrize;
        this.tvRankStart = tvRankStart;
        this.tvRankTip = tvRankTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrizeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching, so the result's root belongs to no
        // hierarchy until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrizeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the item root, not the parent; with a
        // non-null parent it can still derive layout params for that root.
        View root = inflater.inflate(R.layout.item_prize_setting_layout, parent, false);
        // Requires parent to be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPrizeSettingLayoutBinding bind(@NonNull View rootView) {
        // Tracks the id currently being searched for, which the throw below turns into a resource
        // name.
        int id;
        missingId: {
            id = R.id.ivDel;
            ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            id = R.id.llBg;
            LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
            if (llBg == null) {
                break missingId;
            }

            id = R.id.tvRankEnd;
            TextView tvRankEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvRankEnd == null) {
                break missingId;
            }

            id = R.id.tvRankHzPrize;
            // findChildViewById is generic, so a view of another class under this id fails with
            // ClassCastException at this assignment instead of giving null.
            SuperTextView tvRankHzPrize = ViewBindings.findChildViewById(rootView, id);
            if (tvRankHzPrize == null) {
                break missingId;
            }

            id = R.id.tvRankPrize;
            SuperTextView tvRankPrize = ViewBindings.findChildViewById(rootView, id);
            if (tvRankPrize == null) {
                break missingId;
            }

            id = R.id.tvRankStart;
            TextView tvRankStart = ViewBindings.findChildViewById(rootView, id);
            if (tvRankStart == null) {
                break missingId;
            }

            id = R.id.tvRankTip;
            TextView tvRankTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRankTip == null) {
                break missingId;
            }

            // The FrameLayout cast fails with ClassCastException if the root given to bind has
            // another type.
            return new ItemPrizeSettingLayoutBinding((FrameLayout) rootView, ivDel, llBg, tvRankEnd,
                    tvRankHzPrize, tvRankPrize, tvRankStart, tvRankTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
