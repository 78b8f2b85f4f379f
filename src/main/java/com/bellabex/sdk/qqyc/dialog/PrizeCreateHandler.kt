package com.bellabex.sdk.qqyc.dialog

import androidx.core.widget.doAfterTextChanged
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.databinding.DialogSelectPrizeLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemHzPrizeLayoutBinding

/**
 * Wires the hz row once, when its view is created: the typed amount goes into its HzBean, and
 * typing into it checks that row through the popup's list.
 */
internal class PrizeCreateHandler(
    private val bind: DialogSelectPrizeLayoutBinding
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        if (viewType != R.layout.item_hz_prize_layout) return
        holder.getBinding<ItemHzPrizeLayoutBinding>().etHz.doAfterTextChanged { text ->
            val model = holder.getModel<SelectPrizePopup.HzBean>()
            model.hz = text?.toString()?.toIntOrNull()
            if (!model.isChecked && model.hz != null) {
                PrizeFastClickHandler(bind.rvBackpack.bindingAdapter).invoke(holder, R.id.llItem)
            }
        }
    }
}
