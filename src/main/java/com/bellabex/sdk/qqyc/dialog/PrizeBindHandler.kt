package com.bellabex.sdk.qqyc.dialog

import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.bellabex.sdk.qqyc.databinding.ItemBackpackPrizeLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemHzPrizeLayoutBinding
import com.bellabex.sdk.qqyc.model.PacksacksListEntity

/**
 * Binds a backpack row (image, remaining count, checked state) or the hz row (checked state).
 */
internal object PrizeBindHandler : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        when (val model = holder.getModel<Any>()) {
            is PacksacksListEntity.Data.Packsacks -> {
                val binding = holder.getBinding<ItemBackpackPrizeLayoutBinding>()
                Glide.with(holder.context).load(model.shop_goods?.goods_img?.img_url).into(binding.ivImg)
                binding.tvNum.text = "x${model.remain_num}"
                binding.vItem.isSelected = model.isChecked
            }
            is SelectPrizePopup.HzBean -> {
                holder.getBinding<ItemHzPrizeLayoutBinding>().llItem.isSelected = model.isChecked
            }
        }
    }
}
