/*
 * Shows a centered popup listing pending join requests for one tea-circle group and lets the user
 * approve each one. onCreate sets up rows that show the applicant's name, ID, avatar and gender
 * icon, asks the shared view model for the requests of selectGroupId, and observes its LiveData.
 * Tapping a row's tvGift sends an approval carrying that row's position. When invcheckResult
 * echoes the position back, the applicant is posted to applyResult and the row leaves the list.
 */
package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.databinding.ItemFriendApplyLayoutBinding
import com.bellabex.sdk.qqyc.main.teaCircle.TeaCircleActivityVM
import com.bellabex.sdk.qqyc.model.GroupApplyListEntity
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView

class TeaCircleApplyPopup : CenterPopupView {

    val vm :TeaCircleActivityVM
    val selectGroupId: String
    constructor(context: Context, vm: TeaCircleActivityVM, selectGroupId : String) : super(context) {
        this.selectGroupId = selectGroupId
        this.vm = vm
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_friend_apply_layout

    override fun onCreate() {
        super.onCreate()
        val rvApply = findViewById<RecyclerView>(R.id.rvApply)
        findViewById<TextView>(R.id.tvTitle).text = "茶圈申请"
        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener { dismiss() }
        // Rows hold GroupApplyListEntity.Data.Data models bound to item_friend_apply_layout, and
        // rvApply.models supplies them.
        rvApply.linear().setup {
            addType<GroupApplyListEntity.Data.Data>(R.layout.item_friend_apply_layout)
            onClick(R.id.tvGift) {
                val map = mutableMapOf<String, Any>()
                // Applyid comes from the tapped row's model and is sent as a string.
                map["Applyid"] = (getModel<GroupApplyListEntity.Data.Data>()).Applyid.toString()
                map["Agree"] = 1
                // Passing modelPosition lets invcheckResult report back which row to remove.
                vm.invCheck(map,modelPosition)
            }

            onBind {
                val binding = getBinding<ItemFriendApplyLayoutBinding>()
                val model = getModel<GroupApplyListEntity.Data.Data>()

                binding.tvName.text = model.applyuser?.name
                binding.tvID.text = "ID: ${model.applyuser?.id}"

                Glide.with(context).load(model.applyuser?.avatar).into(binding.ivHead)

                // 1 and 2 show their icon; any other value, or a null applyuser, hides it.
                when (model.applyuser?.gender) {
                    0 -> binding.ivSex.visibility = View.GONE
                    1 -> {
                        binding.ivSex.visibility = View.VISIBLE
                        binding.ivSex.setImageResource(R.drawable.icon_sex_male)
                    }

                    2 -> {
                        binding.ivSex.visibility = View.VISIBLE
                        binding.ivSex.setImageResource(R.drawable.icon_sex_female)
                    }

                    else -> binding.ivSex.visibility = View.GONE
                }
            }
        }

        // Limit 999 asks for up to 999 requests in one load, so the list has no paging.
        vm.groupapplylist(mutableMapOf<String,Any>("Limit" to 999,"group_id" to selectGroupId))

        // The popup is the lifecycle owner, so these observers are tied to its lifecycle.
        vm.groupApplyListResult.observe(this) { data ->
            rvApply.models = data.data?.data
        }
        vm.invcheckResult.observe(this) { position ->
            ToastUtils.showShort("申请通过")
            rvApply.bindingAdapter.notifyItemRemoved(position)
            // The applicant must be read before removeAt, because removal shifts later rows and
            // the same index would then name the next request.
            vm.applyResult.postValue((rvApply.models as List<GroupApplyListEntity.Data.Data>)[position].applyuser)
            rvApply.mutable.removeAt(position)
        }

    }

    /**
     * Width, height and animator overrides return the base values unchanged.
     */
    override fun getMaxWidth(): Int {
        return super.getMaxWidth()
    }

    override fun getMaxHeight(): Int {
        return super.getMaxHeight()
    }

    override fun getPopupAnimator(): PopupAnimator {
        val popupAnimator = super.getPopupAnimator()
        return popupAnimator
    }
}
