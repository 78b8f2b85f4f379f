/*
 * Lists blacklisted users in a centered popup and lets each one be taken off the blacklist. Rows
 * show the user's name, ID, a fixed friendliness text, an avatar loaded with Glide and a gender
 * icon. Tapping tvGift sends the removal request with the row's position. When
 * friendBlacklistUnResult returns that position, the row is removed and blackResult is posted
 * true.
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
import com.bellabex.sdk.qqyc.databinding.ItemFriendBlacklistLayoutBinding
import com.bellabex.sdk.qqyc.main.friend.FriendActivityVM
import com.bellabex.sdk.qqyc.model.BlackListEntity
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView

class FriendBlackListPopup(
    context: Context,
    val list: List<BlackListEntity.Data.Data?>?,
    val vm: FriendActivityVM
) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_friend_blacklist_layout

    override fun onCreate() {
        super.onCreate()
        val rvBlack = findViewById<RecyclerView>(R.id.rvBlack)
        findViewById<ImageView>(R.id.ivClose)?.apply {
            setOnClickListener { dismiss() }
        }
        // The !! throws if the layout has no rvBlack view. The constructor's list is assigned as
        // the models only after the row type and handlers are set up.
        rvBlack!!.linear().setup {
            addType<BlackListEntity.Data.Data>(R.layout.item_friend_blacklist_layout)
            onClick(R.id.tvGift){
                val id = getModel<BlackListEntity.Data.Data>().user?.id
                // A null user id is sent as the text "null". modelPosition travels with the
                // request so the result can name the row to delete.
                vm.friendBlacklistUn(mutableMapOf("To_Account" to id.toString()), modelPosition)
            }
            onBind {
                val binding = getBinding<ItemFriendBlacklistLayoutBinding>()
                val model = getModel<BlackListEntity.Data.Data>()
                binding.tvName.text = model.user?.name
                binding.tvID.text = "ID: ${model.user?.id}"
                binding.tvFriendLevel.text = "好友度:0"
                val glide = Glide.with(context)
                glide.load(model.user?.avatar).into(binding.ivHead)
                // Gender 0 hides the icon but keeps its space. Any other value, null included,
                // leaves the icon as the last binding set it.
                when (model.user?.gender) {
                    0 ->
                        binding.ivSex.visibility = View.INVISIBLE
                    1 -> {
                        binding.ivSex.visibility = View.VISIBLE
                        binding.ivSex.setImageResource(R.drawable.icon_sex_male)
                    }
                    2 -> {
                        binding.ivSex.visibility = View.VISIBLE
                        binding.ivSex.setImageResource(R.drawable.icon_sex_female)
                    }
                }

            }

        }.models = list
        // The result carries the position of the entry removed from the blacklist
        vm.friendBlacklistUnResult.observe(this){
            // The it!! throws if the result is null. Removing position 2 from five rows leaves
            // four, and the later rows shift up by one.
            rvBlack.mutable.removeAt(it!!)
            rvBlack.bindingAdapter.notifyItemRemoved(it)
            vm.blackResult.postValue(true)
        }
    }

    override fun getMaxWidth(): Int = super.getMaxWidth()

    override fun getMaxHeight(): Int = super.getMaxHeight()

    override fun getPopupAnimator(): PopupAnimator = super.getPopupAnimator()
}
