/*
 * Shows a centred popup with a tea activity ranking built from a nullable ranking entity. The
 * header shows the ranking and num of `history`, and a linear BRV list shows one row per entry of
 * `merchant_record_list`. `onCreate` binds to the view inflated from `getImplLayoutId`, and the
 * size and animator overrides only delegate to the base popup.
 */
package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.databinding.DialogActivityRankLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemActRankBinding
import com.bellabex.sdk.qqyc.model.ActTeaIntegralRankEntity
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView

/**
 *  茶叶活动排行榜弹窗
 */
class ActTeaRankPopup(context: Context, val data: ActTeaIntegralRankEntity.Data?) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val binding = DialogActivityRankLayoutBinding.bind(contentView)

        // If `data` or `history` is null this shows just "NO."; a ranking of 3 gives "NO.3".
        binding.tvTopNumber.text = "NO." + (data?.history?.ranking ?: "")
        // An absent num leaves the field empty instead of printing "null".
        binding.tvTopHZ.text = if (data?.history?.num != null) data.history!!.num.toString() else ""

        binding.rvRank.linear().setup {
            addType<ActTeaIntegralRankEntity.Data.Rank>(R.layout.item_act_rank)
            // Each row repeats the header format from its own `Rank`, so ranking 5 and num 120
            // show "NO.5" and "120".
            onBind {
                val rank = getModel<ActTeaIntegralRankEntity.Data.Rank>()
                val itemBinding = getBinding<ItemActRankBinding>()
                itemBinding.tvRank.text = "NO." + rank.ranking
                itemBinding.tvName.text = rank.user.name
                itemBinding.tvHZ.text = rank.num.toString()
            }
        }.models = data?.merchant_record_list
    }

    override fun getMaxWidth(): Int {
        return super.getMaxWidth()
    }

    override fun getMaxHeight(): Int {
        return super.getMaxHeight()
    }

    override fun getPopupAnimator(): PopupAnimator {
        return super.getPopupAnimator()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_activity_rank_layout
    }
}
