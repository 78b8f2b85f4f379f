/*
 * Shows a circle's card (avatar, name, notice, region and tags) and lets the member leave it.
 * Loading is chained. onCreate registers the observers and then calls vm.areasList. The areas
 * result is stored, and only then is vm.groupInfo requested, so the group observer can look up the
 * region ids. Leaving calls vm.outGroup, and its result shows a toast, posts groupUpdateResult and
 * closes the popup.
 */
package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.databinding.DialogTeacircleCardLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemTeacircleTagLayoutBinding
import com.bellabex.sdk.qqyc.main.teaCircle.TeaCircleActivityVM
import com.bellabex.sdk.qqyc.model.AreasEntity
import com.lxj.xpopup.core.CenterPopupView

/**
 * Read-only card of the circle groupId for a member who does not own it, with a button to leave
 * the circle. The areas list comes first so the circle's province and city ids can be named.
 */
class TeaCircleCardPopup(
    context: Context,
    val vm: TeaCircleActivityVM,
    val groupId: String
) : CenterPopupView(context) {

    /**
     * Set by the areas observer before groupInfo is requested. While it is null, the region lookup
     * finds nothing and the region text stays empty.
     */
    var areasList: List<AreasEntity.Data.Areas?>? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_teacircle_card_layout
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogTeacircleCardLayoutBinding.bind(contentView)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.rvTag.linear(RecyclerView.HORIZONTAL).setup {
            addType<String>(R.layout.item_teacircle_tag_layout)
            onBind {
                getBinding<ItemTeacircleTagLayoutBinding>().tvTag.text = getModel<String>()
            }
        }
        binding.tvOutTeaCircle.setOnClickListener {
            // 退出茶圈: the member removed is the current user
            vm.outGroup(
                mutableMapOf(
                    "GroupId" to groupId,
                    "MemberToDel" to SPUtils.getInstance().getString("USERID", "")
                )
            )
        }
        vm.groupInfoResult.observe(this) {
            val data = it?.data?.get(0)
            binding.stvIcon.setUrlImage(data?.faceurl)
            binding.tvTeaCircleName.text = data?.name
            binding.tvTeaCircleNotice.text = data?.groupNotify?.notify
            // The city is looked up only among the matched province's children. A missing match
            // adds an empty string, so a province found without its city shows just the province
            // name.
            val province = areasList?.firstOrNull { areas -> areas?.id == data?.provice }
            val city = province?.children?.firstOrNull { children -> children?.id == data?.city }
            binding.tvProvice.text = "${province?.city_name ?: ""}${city?.city_name ?: ""}"
            // Tags come as one comma-separated string: "a,b" gives two tag rows, an empty label
            // gives one empty row, and a null label gives null models.
            binding.rvTag.models = data?.label?.split(",")
        }
        vm.areasListResult.observe(this) {
            areasList = it.data?.areasList
            // Requesting group info only after the areas have arrived guarantees areasList is set
            // when the group observer runs.
            vm.groupInfo(mutableMapOf("GroupId" to groupId))
        }
        // Leaving clears the circle from the chat tab through groupUpdateResult.
        vm.outGroupResult.observe(this) {
            ToastUtils.showShort("已退出茶圈")
            vm.groupUpdateResult.postValue(true)
            dismiss()
        }
        // Called after all observers are registered, so no result can arrive before its observer
        // exists.
        vm.areasList()
    }
}
