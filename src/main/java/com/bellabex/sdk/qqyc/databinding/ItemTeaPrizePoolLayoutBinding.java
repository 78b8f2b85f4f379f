/*
 * Binds item_tea_prize_pool_layout, a LinearLayout root holding an ImageView and a TextView, to
 * final fields. Both inflate overloads lead to bind, which finds ivPrize and then tvPriceName and
 * returns an instance only when both exist. If either lookup returns null, the
 * NullPointerException names that id, with ivPrize checked first.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class ItemTeaPrizePoolLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPrize;

    @NonNull
    public final TextView tvPriceName;

    private ItemTeaPrizePoolLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivPrize, @NonNull TextView tvPriceName) {
        this.rootView = rootView;
        this.ivPrize = ivPrize;
        this.tvPriceName = tvPriceName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeaPrizePoolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeaPrizePoolLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the item root that bind needs; any
        // attaching is done by the addView call below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_tea_prize_pool_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeaPrizePoolLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivPrize;
            ImageView ivPrize = ViewBindings.findChildViewById(rootView, id);
            if (ivPrize == null) {
                break missingId;
            }

            // ivPrize has already been found by this point, so a failure here always reports
            // tvPriceName.
            id = R.id.tvPriceName;
            TextView tvPriceName = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemTeaPrizePoolLayoutBinding((LinearLayout) rootView, ivPrize, tvPriceName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
