package com.bellabex.sdk.qqyc.dialog

import com.drake.brv.BindingAdapter

/**
 * Child clicks registered for ivDel, ivAddf and ivMsg. The prize rows (item_backpack_prize_layout,
 * item_hz_prize_layout) have none of these views, so nothing reaches this handler.
 */
internal object PrizeClickHandler : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
    }
}
