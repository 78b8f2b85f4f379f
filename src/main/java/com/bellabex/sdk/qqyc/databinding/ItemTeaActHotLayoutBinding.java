/*
 * Binds the item_tea_act_hot_layout tree to seven final fields: three SuperTextViews, a
 * RecycleScroll and a CountDownTextView from the app's view package, and two plain TextViews.
 * Inflation through either inflate overload always ends in bind, which looks ids up in field order
 * and returns an instance only once all seven are found. If one is absent, bind stops at it and
 * throws a NullPointerException whose message ends with that id's resource name. The root must
 * also be a FrameLayout for the final cast to succeed.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.bellabex.sdk.qqyc.R;
import com.bellabex.sdk.qqyc.view.CountDownTextView;
import com.bellabex.sdk.qqyc.view.RecycleScroll;

public final class ItemTeaActHotLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecycleScroll rvPrizePool;

    @NonNull
    public final SuperTextView stvActDetail;

    @NonNull
    public final SuperTextView stvRank;

    @NonNull
    public final SuperTextView stvTip1;

    @NonNull
    public final TextView tvActName;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final CountDownTextView tvTime;

    private ItemTeaActHotLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull RecycleScroll rvPrizePool, @NonNull SuperTextView stvActDetail,
            @NonNull SuperTextView stvRank, @NonNull SuperTextView stvTip1,
            @NonNull TextView tvActName, @NonNull TextView tvStart,
            @NonNull CountDownTextView tvTime) {
        this.rootView = rootView;
        this.rvPrizePool = rvPrizePool;
        this.stvActDetail = stvActDetail;
        this.stvRank = stvRank;
        this.stvTip1 = stvTip1;
        this.tvActName = tvActName;
        this.tvStart = tvStart;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeaActHotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeaActHotLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the returned view as the item root; with true the inflater
        // would hand back parent and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.item_tea_act_hot_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeaActHotLayoutBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error path can report exactly which id was not found.
        int id;
        missingId: {
            id = R.id.rvPrizePool;
            // The generic lookup's result is assigned as RecycleScroll; a view of another class
            // with this id fails with ClassCastException here rather than returning null.
            RecycleScroll rvPrizePool = ViewBindings.findChildViewById(rootView, id);
            if (rvPrizePool == null) {
                break missingId;
            }

            id = R.id.stvActDetail;
            SuperTextView stvActDetail = ViewBindings.findChildViewById(rootView, id);
            if (stvActDetail == null) {
                break missingId;
            }

            id = R.id.stvRank;
            SuperTextView stvRank = ViewBindings.findChildViewById(rootView, id);
            if (stvRank == null) {
                break missingId;
            }

            id = R.id.stvTip1;
            SuperTextView stvTip1 = ViewBindings.findChildViewById(rootView, id);
            if (stvTip1 == null) {
                break missingId;
            }

            id = R.id.tvActName;
            TextView tvActName = ViewBindings.findChildViewById(rootView, id);
            if (tvActName == null) {
                break missingId;
            }

            id = R.id.tvStart;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.tvTime;
            CountDownTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new ItemTeaActHotLayoutBinding((FrameLayout) rootView, rvPrizePool, stvActDetail,
                    stvRank, stvTip1, tvActName, tvStart, tvTime);
        }
        // Example: if stvRank is missing, the first two lookups succeed, id holds R.id.stvRank,
        // and the message reads "Missing required view with ID: " followed by its
        // package:id/stvRank name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
