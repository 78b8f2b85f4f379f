/*
 * Handles clicks inside the prize rows of a BindingAdapter list in CreateActActivity. The start
 * and end rank cells open a list of ranks from 1 to 10. A pick that overlaps another row's range
 * is rejected with a toast. Otherwise the row's rank is set, the activity's tvPrice total moves by
 * the change in covered ranks times prize_hz, and the row is redrawn. The prize cells need both
 * ranks set and in order before they ask the view model for packsack items through
 * RankPacksackCallback. Delete subtracts the row's share from the total and removes the row.
 */
package com.bellabex.sdk.qqyc.main.teashop

import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.mutable
import com.bellabex.sdk.qqyc.R
import com.lxj.xpopup.XPopup
import kotlin.math.abs

internal class RankClickHandler(
    private val activity: CreateActActivity,
    private val adapter: BindingAdapter,
    ) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    /**
     * Picker positions are zero-based, so the chosen rank is always position + 1.
     */
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val model = holder.getModel<CreateActActivity.PrizeBean>()
        when (viewId) {
            R.id.tvRankStart -> {
                XPopup.Builder(activity).isViewMode(true)
                    .asCenterList(
                        "请选择开始排名",
                        (1..10).map { it.toString() }.toTypedArray()
                    ) { position, _ ->
                        var isError: Boolean = false
                        // Another prize whose range shares a rank with this row's new range (the
                        // chosen start up to this row's end, or the start alone while no end is
                        // set) overlaps it, whichever row comes first
                        adapter.models?.forEachIndexed { index, any ->
                            if (index != holder.modelPosition) {
                                if (any is CreateActActivity.PrizeBean) {
                                    if (any.end_rank != null) {
                                        // Example: another row holds 3..5 and this row ends at 6.
                                        // Picking start 4 (position 3) gives 4 <= 5 and 3 <= 6, so
                                        // the pick is rejected. Rows with no end rank are never
                                        // checked here.
                                        if (position + 1 <= any.end_rank!! && (any.start_rank ?: any.end_rank!!) <= (model.end_rank ?: position + 1)) {
                                            isError = true
                                        }
                                    }
                                }
                            }
                        }
                        if (isError) {
                            ToastUtils.showShort("排名范围不能重叠")
                            return@asCenterList
                        }
                        // The count is taken before the start changes, so the total can shift by
                        // the difference. It relies on both ranks being set whenever prize_hz is
                        // set. Because of abs, order does not matter: start 5 and end 2 count 4.
                        val oldCount = if (model.prize_hz != null) abs(model.end_rank!!.minus(model.start_rank!!)) + 1 else 0
                        model.start_rank = position + 1
                        if (model.prize_hz != null) {
                            // Ranks covered by this row, counted inclusively: start 2 and end 5
                            // give 4; the total moves by the change in count times prize_hz.
                            val count = abs(model.end_rank!!.minus(model.start_rank!!)) + 1
                            // The current text of tvPrice must parse as a plain integer for toInt.
                            activity.vb.tvPrice.setText((activity.vb.tvPrice.text.toString().toInt() + (count - oldCount) * model.prize_hz!!).toString())
                        }
                        holder.bindingAdapter?.notifyItemChanged(holder.modelPosition)
                    }.show()

            }
            R.id.tvRankEnd -> {
                XPopup.Builder(activity).isViewMode(true)
                    .asCenterList(
                        "请选择结束排名",
                        (1..10).map { it.toString() }.toTypedArray()
                    ) { position, _ ->
                        var isError: Boolean = false
                        // Another prize whose range shares a rank with this row's new range (this
                        // row's start up to the chosen end, or the end alone while no start is set)
                        // overlaps it
                        adapter.models?.forEachIndexed { index, any ->
                            if (index != holder.modelPosition) {
                                if (any is CreateActActivity.PrizeBean) {
                                    if (any.start_rank != null) {
                                        // Example: another row holds 3..5 and this row starts at
                                        // 1. Picking end 4 (position 3) gives 4 >= 3 and 5 >= 1,
                                        // so the pick is rejected. Rows with no start rank are
                                        // skipped.
                                        if (position + 1 >= any.start_rank!! && (any.end_rank ?: any.start_rank!!) >= (model.start_rank ?: position + 1)) {
                                            isError = true
                                        }
                                    }
                                }
                            }
                        }
                        if (isError) {
                            ToastUtils.showShort("排名范围不能重叠")
                            return@asCenterList
                        }
                        // This is the same before-and-after counting as the start picker. For
                        // example, moving start 2 from end 3 to end 5 with prize_hz 10 adds (4 -
                        // 2) * 10 = 20.
                        val oldCount = if (model.prize_hz != null) abs(model.end_rank!!.minus(model.start_rank!!)) + 1 else 0
                        model.end_rank = position + 1
                        if (model.prize_hz != null) {
                            val count = abs(model.end_rank!!.minus(model.start_rank!!)) + 1
                            activity.vb.tvPrice.setText((activity.vb.tvPrice.text.toString().toInt() + (count - oldCount) * model.prize_hz!!).toString())
                        }
                        holder.bindingAdapter?.notifyItemChanged(holder.modelPosition)
                    }.show()
            }
            R.id.tvRankPrize, R.id.tvRankHzPrize -> {
                // Both checks return before any request is made, so the callback only ever sees a
                // complete range.
                if (model.start_rank == null || model.end_rank == null) {
                    ToastUtils.showShort("请先选择好排名")
                    return
                }
                // The pickers and their abs counting accept a reversed range, but this check
                // refuses one.
                if (model.end_rank!! < model.start_rank!!) {
                    ToastUtils.showShort("结束排名不能小于开始排名")
                    return
                }
                // Requests items filtered by category_type 2 and type 1. RankPacksackCallback gets
                // the row's model, the activity and the holder to act on the result.
                activity.vm.getPacksacks(mutableMapOf("category_type" to 2,"type" to 1),RankPacksackCallback(model,activity,holder))

            }
            R.id.ivDel -> {
                if (model.prize_hz != null) {
                    // This subtracts what the pickers added when start is not above end. For
                    // example, start 2, end 4 and prize_hz 10 remove 30. There is no abs here, so
                    // a reversed range counts differently.
                    val count = model.end_rank!!.minus(model.start_rank!!) + 1
                    activity.vb.tvPrice.setText((activity.vb.tvPrice.text.toString().toInt() - count * model.prize_hz!!).toString())
                }
                // The row is removed from rvPrize's list by modelPosition. The whole list is then
                // refreshed, so the positions of later rows are redrawn.
                activity.vb.rvPrize.mutable.removeAt(holder.modelPosition)
                activity.vb.rvPrize.bindingAdapter.notifyDataSetChanged()
            } else -> {

        }
        }
    }
}
