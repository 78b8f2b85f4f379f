/*
 * Binds item_tea_prize_pool_img_layout, whose LinearLayout root holds a single required ImageView.
 * inflate creates the layout and hands its root to bind, which looks up that one id and throws a
 * NullPointerException naming it when it is missing.
 */
package com.bellabex.sdk.qqyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellabex.sdk.qqyc.R;

public final class ItemTeaPrizePoolImgLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPrize;

    private ItemTeaPrizePoolImgLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivPrize) {
        this.rootView = rootView;
        this.ivPrize = ivPrize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeaPrizePoolImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeaPrizePoolImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tea_prize_pool_img_layout, parent, false);
        // Requires a non-null parent when attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeaPrizePoolImgLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivPrize;
            ImageView ivPrize = ViewBindings.findChildViewById(rootView, id);
            if (ivPrize == null) {
                break missingId;
            }

            // Since R.id values are app-wide, success only shows a LinearLayout root with an
            // ivPrize child, not that the tree came from this layout.
            return new ItemTeaPrizePoolImgLayoutBinding((LinearLayout) rootView, ivPrize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
