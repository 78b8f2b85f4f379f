package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.databinding.DialogSelectPrizeLayoutBinding
import com.bellabex.sdk.qqyc.model.PacksacksListEntity
import com.lxj.xpopup.core.CenterPopupView

/**
 * Prize picker: one backpack item, or an hz amount typed in the last row. Submit hands the
 * checked item (goods) or the typed amount (hz) to onResult and closes; with neither both are
 * null.
 */
class SelectPrizePopup(
    context: Context,
    val packsacks: List<PacksacksListEntity.Data.Packsacks?>?,
    val onResult: (goods: PacksacksListEntity.Data.Packsacks?, hz: Int?) -> Unit
) : CenterPopupView(context) {

    /**
     * The hz row. hz is the typed amount, null while the field is empty or not a number.
     */
    class HzBean(var hz: Int? = null, var isChecked: Boolean = false)

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_prize_layout
    }

    override fun onCreate() {
        super.onCreate()
        val bind = DialogSelectPrizeLayoutBinding.bind(contentView)
        bind.ivClose.setOnClickListener { dismiss() }
        val hzBean = HzBean()
        bind.rvBackpack.linear().setup(SelectPrizePopupOnCreate3(bind)).models =
            packsacks.orEmpty().filterNotNull() + hzBean
        bind.tvSubmit.setOnClickListener {
            val goods = packsacks?.firstOrNull { it?.isChecked == true }
            onResult(goods, if (goods == null && hzBean.isChecked) hzBean.hz else null)
            dismiss()
        }
    }
}
