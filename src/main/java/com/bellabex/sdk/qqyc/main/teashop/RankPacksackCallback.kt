/*
 * Runs when the backpack list for one prize row arrives and opens SelectPrizePopup with it. The
 * popup's result rewrites the row's PrizeBean so it holds either goods or an hz amount, never
 * both. tvPrice is kept in step with the hz part, and the row is then redrawn through its own
 * adapter.
 */
package com.bellabex.sdk.qqyc.main.teashop

import com.drake.brv.BindingAdapter
import com.bellabex.sdk.qqyc.dialog.SelectPrizePopup
import com.bellabex.sdk.qqyc.model.PacksacksListEntity
import com.lxj.xpopup.XPopup
import kotlin.math.abs

/**
 * Backpack loaded for a prize row: opens the prize picker. A chosen goods item becomes the row's
 * prize; a chosen hz amount is paid by the creator for every rank of the row, so the creation
 * price in tvPrice grows by ranks × hz (the delete in RankClickHandler takes it back off).
 */
internal class RankPacksackCallback(
    private val model: CreateActActivity.PrizeBean,
    private val activity: CreateActActivity,
    private val holder: BindingAdapter.BindingViewHolder
) : (PacksacksListEntity) -> Unit {
    override fun invoke(entity: PacksacksListEntity) {
        XPopup.Builder(activity)
            .isViewMode(true)
            .asCustom(SelectPrizePopup(activity, entity.data?.packsacksList) pick@{ goods, hz ->
                if (goods == null && hz == null) return@pick
                // abs makes the count independent of which rank is larger: ranks 3 to 1 and 1 to 3
                // both give 3.
                val count = abs(model.end_rank!!.minus(model.start_rank!!)) + 1
                // tvPrice holds the running total as plain digits. It is parsed here and written
                // back after the change.
                var price = activity.vb.tvPrice.text.toString().toInt()
                // A previous hz prize of this row is taken off before the new choice is counted
                if (model.prize_hz != null) price -= count * model.prize_hz!!
                if (goods != null) {
                    model.goods_id = goods.shop_goods?.shop_goods_id
                    model.goods_img = goods.shop_goods?.goods_img?.img_url
                    model.prize_hz = null
                } else {
                    model.goods_id = null
                    model.goods_img = null
                    model.prize_hz = hz
                    // Example: ranks 1 to 3 with an old hz of 10 and a price of 100. Switching to
                    // hz 20 gives 100 − 30 + 60 = 130; switching to goods gives 100 − 30 = 70.
                    price += count * hz!!
                }
                activity.vb.tvPrice.text = price.toString()
                // modelPosition is read when the popup closes, so it is the row's current place in
                // the list.
                holder.bindingAdapter?.notifyItemChanged(holder.modelPosition)
            })
            .show()
    }
}
