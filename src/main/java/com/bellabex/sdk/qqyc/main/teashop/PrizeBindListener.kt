/*
 * Fills one prize-setting row from its PrizeBean each time the row is bound. RankPacksackCallback
 * changes the bean and calls notifyItemChanged, which runs this again. The rank fields show empty
 * text when unset.
 */
package com.bellabex.sdk.qqyc.main.teashop

import android.view.View
import com.drake.brv.BindingAdapter
import com.bellabex.sdk.qqyc.databinding.ItemPrizeSettingLayoutBinding

/**
 * Binds one prize row: its rank range, and either the chosen goods (image in tvRankPrize) or the
 * hz prize (amount in tvRankHzPrize). A row with neither shows both pickers.
 */
internal class PrizeBindListener(private val adapter: BindingAdapter) :
    Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<ItemPrizeSettingLayoutBinding>()
        val model = holder.getModel<CreateActActivity.PrizeBean>()
        binding.tvRankStart.text = model.start_rank?.toString() ?: ""
        binding.tvRankEnd.text = model.end_rank?.toString() ?: ""
        // Cases: goods set shows the image and hides the amount; hz only hides the image and shows
        // the amount; neither shows both pickers with an empty amount.
        binding.tvRankPrize.visibility = if (model.prize_hz != null && model.goods_id == null) View.GONE else View.VISIBLE
        binding.tvRankHzPrize.visibility = if (model.goods_id != null) View.GONE else View.VISIBLE
        binding.tvRankHzPrize.text = model.prize_hz?.toString() ?: ""
        // A goods row whose image url is null loads nothing into tvRankPrize here.
        if (model.goods_id != null && model.goods_img != null) {
            binding.tvRankPrize.setUrlImage(model.goods_img)
        }
    }
}
