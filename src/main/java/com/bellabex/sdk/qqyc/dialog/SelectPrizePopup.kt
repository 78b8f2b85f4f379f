/*
 * Shows a centered popup that lists the non-null backpack items followed by one hz row, keeps at
 * most one row checked, and reports the choice when submit is pressed. Row taps and typing in the
 * hz field both go through checkOnly. It clears every other checked row through the adapter's
 * setChecked and then checks the chosen one. onChecked writes each flag onto its model and redraws
 * the row. Because the flags live on the models, submit reads them from packsacks and hzBean
 * directly.
 */
package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import androidx.core.widget.doAfterTextChanged
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.databinding.DialogSelectPrizeLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemBackpackPrizeLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemHzPrizeLayoutBinding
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
        // One instance per onCreate, appended last to the models, so submit reads the same object
        // the hz row edits. With three backpack entries of which one is null, the models are two
        // items plus this bean, and the hz row sits at position 2.
        val hzBean = HzBean()
        bind.rvBackpack.linear().setup {
            // Each type's layout id is captured once, so every item of that type uses this one
            // layout whatever its position.
            addType<PacksacksListEntity.Data.Packsacks>(R.layout.item_backpack_prize_layout)
            addType<HzBean>(R.layout.item_hz_prize_layout)
            // The prize rows (item_backpack_prize_layout, item_hz_prize_layout) have none of these
            // views, so nothing reaches this handler.
            onClick(R.id.ivDel, R.id.ivAddf, R.id.ivMsg) {
            }
            // Unlike onClick, onFastClick ignores clicks that come within a short interval of the
            // previous one, so a double tap on the item opens nothing twice. A tap on a prize row
            // (vItem or llItem) makes it the only checked row.
            onFastClick(R.id.vItem, R.id.llItem) {
                checkOnly(this@setup, modelPosition)
            }
            // The hz row is wired once, when its view is created: the typed amount goes into its
            // HzBean, and typing into it checks that row through the popup's list.
            onCreate { viewType ->
                if (viewType != R.layout.item_hz_prize_layout) return@onCreate
                getBinding<ItemHzPrizeLayoutBinding>().etHz.doAfterTextChanged { text ->
                    val model = getModel<HzBean>()
                    // Text that doesn't parse as an Int, such as an empty field or a number beyond
                    // Int range like "99999999999", leaves hz null.
                    model.hz = text?.toString()?.toIntOrNull()
                    // Only the first parseable edit checks the row. Once it is checked, later
                    // typing changes hz without calling checkOnly again. Clearing the field keeps
                    // the row checked, so submit then passes a null hz.
                    if (!model.isChecked && model.hz != null) {
                        // modelPosition is read when the edit happens, so it is the row's current
                        // position in the list.
                        checkOnly(bind.rvBackpack.bindingAdapter, modelPosition)
                    }
                }
            }
            // Keeps the checked state on the row's model and redraws the row.
            onChecked { position, checked, _ ->
                when (val model = models?.getOrNull(position)) {
                    is PacksacksListEntity.Data.Packsacks -> model.isChecked = checked
                    is HzBean -> model.isChecked = checked
                }
                // With a payload the row keeps its view holder, so an hz amount being typed stays in place.
                notifyItemChanged(position, checked)
            }
            // Binds a backpack row (image, remaining count, checked state) or the hz row (checked state).
            onBind {
                when (val model = getModel<Any>()) {
                    is PacksacksListEntity.Data.Packsacks -> {
                        val binding = getBinding<ItemBackpackPrizeLayoutBinding>()
                        Glide.with(context).load(model.shop_goods?.goods_img?.img_url).into(binding.ivImg)
                        binding.tvNum.text = "x${model.remain_num}"
                        binding.vItem.isSelected = model.isChecked
                    }
                    is HzBean -> {
                        getBinding<ItemHzPrizeLayoutBinding>().llItem.isSelected = model.isChecked
                    }
                }
            }
        }.models = packsacks.orEmpty().filterNotNull() + hzBean
        bind.tvSubmit.setOnClickListener {
            // Goods win: if a backpack row is checked, hz is not sent even when an amount was
            // typed. checkOnly allows at most one checked row, so firstOrNull finds the only one.
            val goods = packsacks?.firstOrNull { it?.isChecked == true }
            // Example: with the hz row checked, "50" typed and no backpack row checked, this calls
            // onResult(null, 50). With a checked backpack row it calls onResult(item, null).
            onResult(goods, if (goods == null && hzBean.isChecked) hzBean.hz else null)
            dismiss()
        }
    }

    /**
     * Makes the row at [position] the only checked row.
     */
    private fun checkOnly(adapter: BindingAdapter, position: Int) {
        // Reads each model's own flag and unchecks every checked row except the target through
        // setChecked, so the change goes through the onChecked handler. Models of any other type
        // count as unchecked.
        adapter.models?.forEachIndexed { index, model ->
            val checked = when (model) {
                is PacksacksListEntity.Data.Packsacks -> model.isChecked
                is HzBean -> model.isChecked
                else -> false
            }
            if (checked && index != position) adapter.setChecked(index, false)
        }
        // The target is checked last. For example, if a backpack row is checked and the hz row is
        // tapped, the backpack row is cleared first and then the hz row is set.
        adapter.setChecked(position, true)
    }
}
