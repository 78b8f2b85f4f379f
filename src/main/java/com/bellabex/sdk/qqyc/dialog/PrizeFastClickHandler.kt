package com.bellabex.sdk.qqyc.dialog

import com.drake.brv.BindingAdapter
import com.bellabex.sdk.qqyc.model.PacksacksListEntity

/**
 * A tap on a prize row (vItem or llItem) makes it the only checked row.
 */
internal class PrizeFastClickHandler(
    private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        adapter.models?.forEachIndexed { index, model ->
            val checked = when (model) {
                is PacksacksListEntity.Data.Packsacks -> model.isChecked
                is SelectPrizePopup.HzBean -> model.isChecked
                else -> false
            }
            if (checked && index != holder.modelPosition) adapter.setChecked(index, false)
        }
        adapter.setChecked(holder.modelPosition, true)
    }
}
