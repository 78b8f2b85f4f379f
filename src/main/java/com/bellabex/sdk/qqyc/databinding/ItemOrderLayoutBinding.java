/*
 * Holds typed references to the child views of item_order_layout so callers reach them without
 * repeated lookups. Both inflate overloads create the layout and pass its root to bind. bind finds
 * fourteen views by id in a fixed order and builds an instance only when every one is present. The
 * root is cast to FrameLayout and all fields are final, so an instance stays tied to the one tree
 * it was built from. A null lookup ends binding at once with a NullPointerException naming the
 * absent id.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class ItemOrderLayoutBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; it is the view handed to bind itself, not the
     * result of an id lookup.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivProdImg;

    @NonNull
    public final TextView tvAddr;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvLeftBtn;

    @NonNull
    public final TextView tvNamePhone;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvOrderNo;

    @NonNull
    public final TextView tvPayPrice;

    @NonNull
    public final TextView tvPordName;

    @NonNull
    public final TextView tvRightBtn;

    @NonNull
    public final TextView tvTipAddr;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final View vDetail;

    /**
     * Private, so instances come only from bind, which passes each argument after confirming it
     * was found; the body just stores them.
     */
    private ItemOrderLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivProdImg,
            @NonNull TextView tvAddr, @NonNull TextView tvAmount, @NonNull TextView tvDate,
            @NonNull TextView tvLeftBtn, @NonNull TextView tvNamePhone, @NonNull TextView tvNum,
            @NonNull TextView tvOrderNo, @NonNull TextView tvPayPrice, @NonNull TextView tvPordName,
            @NonNull TextView tvRightBtn, @NonNull TextView tvTipAddr, @NonNull TextView tvTotal,
            @NonNull View vDetail) {
        this.rootView = rootView;
        this.ivProdImg = ivProdImg;
        this.tvAddr = tvAddr;
        this.tvAmount = tvAmount;
        this.tvDate = tvDate;
        this.tvLeftBtn = tvLeftBtn;
        this.tvNamePhone = tvNamePhone;
        this.tvNum = tvNum;
        this.tvOrderNo = tvOrderNo;
        this.tvPayPrice = tvPayPrice;
        this.tvPordName = tvPordName;
        this.tvRightBtn = tvRightBtn;
        this.tvTipAddr = tvTipAddr;
        this.tvTotal = tvTotal;
        this.vDetail = vDetail;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the full form with no parent and no attaching; the returned root sits in no
     * view hierarchy.
     */
    @NonNull
    public static ItemOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching is wanted, because true would make inflate
        // return parent instead of the item root that bind must search.
        View root = inflater.inflate(R.layout.item_order_layout, parent, false);
        // Attaching needs a non-null parent, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderLayoutBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the id that was not found.
        int id;
        // A failed lookup breaks out of this labeled block to the throw below; the block's last
        // statement returns, so the throw runs only after a break.
        missingId: {
            id = R.id.ivProdImg;
            // Lookups follow field order, so if several views are missing only the first in this
            // sequence is reported.
            ImageView ivProdImg = ViewBindings.findChildViewById(rootView, id);
            if (ivProdImg == null) {
                break missingId;
            }

            id = R.id.tvAddr;
            TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
            if (tvAddr == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvLeftBtn;
            TextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftBtn == null) {
                break missingId;
            }

            id = R.id.tvNamePhone;
            TextView tvNamePhone = ViewBindings.findChildViewById(rootView, id);
            if (tvNamePhone == null) {
                break missingId;
            }

            id = R.id.tvNum;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tvOrderNo;
            TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNo == null) {
                break missingId;
            }

            id = R.id.tvPayPrice;
            TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPayPrice == null) {
                break missingId;
            }

            id = R.id.tvPordName;
            TextView tvPordName = ViewBindings.findChildViewById(rootView, id);
            if (tvPordName == null) {
                break missingId;
            }

            id = R.id.tvRightBtn;
            TextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvRightBtn == null) {
                break missingId;
            }

            id = R.id.tvTipAddr;
            TextView tvTipAddr = ViewBindings.findChildViewById(rootView, id);
            if (tvTipAddr == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.vDetail;
            View vDetail = ViewBindings.findChildViewById(rootView, id);
            if (vDetail == null) {
                break missingId;
            }

            // Throws ClassCastException when rootView is not a FrameLayout, even if all fourteen
            // views were found.
            return new ItemOrderLayoutBinding((FrameLayout) rootView, ivProdImg, tvAddr, tvAmount,
                    tvDate, tvLeftBtn, tvNamePhone, tvNum, tvOrderNo, tvPayPrice, tvPordName,
                    tvRightBtn, tvTipAddr, tvTotal, vDetail);
        }
        // Example: with tvAddr absent, id still equals R.id.tvAddr here and getResourceName
        // returns a name of the form package:id/tvAddr, which is appended to the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
