package com.bellabex.sdk.qqyc.dialog

import com.drake.brv.BindingAdapter
import com.bellabex.sdk.qqyc.model.PacksacksListEntity

/**
 * Keeps the checked state on the row's model and redraws the row.
 */
internal class PrizeCheckedHandler(
    private val adapter: BindingAdapter
) : (Int, Boolean, Boolean) -> Unit {
    override fun invoke(position: Int, checked: Boolean, allChecked: Boolean) {
        when (val model = adapter.models?.getOrNull(position)) {
            is PacksacksListEntity.Data.Packsacks -> model.isChecked = checked
            is SelectPrizePopup.HzBean -> model.isChecked = checked
        }
        // With a payload the row keeps its view holder, so an hz amount being typed stays in place.
        adapter.notifyItemChanged(position, checked)
    }
}
