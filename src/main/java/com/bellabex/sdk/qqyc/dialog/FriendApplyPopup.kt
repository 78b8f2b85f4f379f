/*
 * Shows pending friend applications in a centered popup, one row per entry in list, with a close
 * button that dismisses it. Tapping a row's tvGift sends an agree request through vm.invCheck
 * along with that row's position. When vm.invcheckResult later emits a position, that row is
 * removed and vm.applyResult is set to true. The request and its outcome are handled by the view
 * model; the popup only shows rows and removes them.
 */
package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.databinding.ItemFriendApplyLayoutBinding
import com.bellabex.sdk.qqyc.main.friend.FriendActivityVM
import com.bellabex.sdk.qqyc.model.FriendApplyEntity
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView

class FriendApplyPopup(context: Context, val list: List<FriendApplyEntity.Data.Data>?, val vm: FriendActivityVM) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_friend_apply_layout
    }

    override fun getMaxWidth(): Int {
        return super.getMaxWidth()
    }

    override fun getMaxHeight(): Int {
        return super.getMaxHeight()
    }

    override fun onCreate() {
        super.onCreate()
        // rvApply is used without a null check, so the layout must contain it, while ivClose is
        // reached with a safe call.
        val rvApply = findViewById<RecyclerView>(R.id.rvApply)
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        ivClose?.setOnClickListener {
            dismiss()
        }

        rvApply.linear().setup {
            addType<FriendApplyEntity.Data.Data>(R.layout.item_friend_apply_layout)
            onClick(R.id.tvGift) {
                val data = getModel<FriendApplyEntity.Data.Data>()
                val request = mutableMapOf<String,Any>()
                // Applyid is sent as a string and Agree is fixed to 1, so this popup only accepts
                // applications.
                request["Applyid"]="${data.Applyid}"
                request["Agree"]=1
                // Passing modelPosition lets the result observer know which row to remove.
                vm.invCheck(request,modelPosition)
            }
            onBind {
                val binding = getBinding<ItemFriendApplyLayoutBinding>()
                val data = getModel<FriendApplyEntity.Data.Data>()
                binding.tvName.text= data.applyuser?.name
                binding.tvID.text="ID: ${data.applyuser?.id}"
                Glide.with(context).load(data.applyuser?.avatar).into(binding.ivHead)

                // Only 0, 1 and 2 are handled; a null or other gender matches no branch and leaves
                // ivSex as it was.
                when(data.applyuser?.gender) {
                    0 -> {
                        binding.ivSex.visibility= View.INVISIBLE
                    }

                    1 -> {
                        binding.ivSex.visibility= View.VISIBLE
                        binding.ivSex.setImageResource(R.drawable.icon_sex_male)
                    }

                    2 -> {
                        binding.ivSex.visibility= View.VISIBLE
                        binding.ivSex.setImageResource(R.drawable.icon_sex_female)
                    }

                };
            }
        }.models= list

        // The emitted value is the position of the handled apply; drop it from the list
        vm.invcheckResult.observe(this){
            // The backing list shrinks before notifyItemRemoved, so the adapter's item count
            // already matches when RecyclerView handles the removal.
            rvApply.mutable.removeAt(it)
            rvApply.bindingAdapter.notifyItemRemoved(it)
            vm.applyResult.postValue(true)
        }
    }

    override fun getPopupAnimator(): PopupAnimator {
        return super.getPopupAnimator()
    }

}
