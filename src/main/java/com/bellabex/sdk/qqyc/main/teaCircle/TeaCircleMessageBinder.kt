/*
 * Binds one row of the fragment's chat list according to its layout type. Tip rows get text built
 * from the message's group-tips element, and left and right chat rows get the sender's nickname,
 * text and avatar. Join and invite tips look up the group name among the conversation list's
 * models by the fragment's selected group ID.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.databinding.ItemFriendChatLeftInfoBinding
import com.bellabex.sdk.qqyc.databinding.ItemFriendChatRightInfoBinding
import com.bellabex.sdk.qqyc.databinding.ItemTeacircleTipLayoutBinding
import com.bellabex.sdk.qqyc.model.GroupListEntity
import com.tencent.imsdk.v2.V2TIMGroupTipsElem
import com.tencent.imsdk.v2.V2TIMMessage

internal class TeaCircleMessageBinder(private val fragment: TeaCircleMainFragment):(BindingAdapter.BindingViewHolder) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(autoHolder: BindingAdapter.BindingViewHolder) {
        // getModel casts the row's model to V2TIMMessage, so this binder expects every row of the
        // list to hold a message.
        val v2TIMMessage = autoHolder.getModel<V2TIMMessage>()
        //时间格式转换
        TimeUtils.millis2String(v2TIMMessage.getTimestamp()*1000)
        // Row types here are layout resource IDs, which is why the branches compare them with
        // R.layout values.
        val itemViewType = autoHolder.getItemViewType()
        // Tip rows show text only for join, invite, quit and kick tips. Any other tip type hides
        // the text. The group name is left empty while the group list is not loaded or lacks the
        // selected group.
        if (itemViewType == R.layout.item_teacircle_tip_layout) {
            val binding = autoHolder.getBinding<ItemTeacircleTipLayoutBinding>()
            when (v2TIMMessage.getGroupTipsElem().type) {
                V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN -> {
                    // Visibility is set in every tip branch because a recycled holder may still be
                    // hidden from an earlier unhandled tip type.
                    binding.stvContent.visibility = View.VISIBLE
                    val rvConversation = fragment.vb.rvConversation
                    var joinTipsStr = ""
                    (rvConversation.models as List<GroupListEntity.Data.Data_2>?).orEmpty().filter {
                        // The group id is compared as text, so an entry with id 12 matches a
                        // selected group ID of "12".
                        it.id.toString() == fragment.selectGroupId
                    }.let { filter->
                        val groupName = filter.firstOrNull()?.name.orEmpty()
                        // Each member goes through TeaCircleJoinedMemberName and the results are
                        // joined with commas; members rendered as A and B give “A,B” in the
                        // welcome line.
                        joinTipsStr = "欢迎“${v2TIMMessage.getGroupTipsElem().memberList.joinToString(",", transform = TeaCircleJoinedMemberName)}”加入“$groupName”"
                    }
                    binding.stvContent.text = joinTipsStr
                }
                // Invite tips reuse the join lookup and template, so both read the same.
                V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE -> {
                    binding.stvContent.visibility = View.VISIBLE
                    val rvConversation = fragment.vb.rvConversation
                    var joinTipsStr = ""
                    (rvConversation.models as List<GroupListEntity.Data.Data_2>?).orEmpty().filter {
                        it.id.toString() == fragment.selectGroupId
                    }.let { filter->
                        val groupName = filter.firstOrNull()?.name.orEmpty()
                        joinTipsStr = "欢迎“${v2TIMMessage.getGroupTipsElem().memberList.joinToString(",", transform = TeaCircleJoinedMemberName)}”加入“$groupName”"
                    }
                    binding.stvContent.text = joinTipsStr
                }
                V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT -> {
                    binding.stvContent.visibility = View.VISIBLE
                    // Quit and kick lines omit the group name and use their own member transforms.
                    binding.stvContent.text = "“${v2TIMMessage.getGroupTipsElem().memberList.joinToString(",", transform = TeaCircleQuitMemberName)}”退出茶圈"
                }
                V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED -> {
                    binding.stvContent.visibility = View.VISIBLE
                    binding.stvContent.text = "“${v2TIMMessage.getGroupTipsElem().memberList.joinToString(",", transform = TeaCircleKickedMemberName)}”被移除茶圈"
                }
                else -> {
                    binding.stvContent.visibility = View.GONE
                }
            }
        } else if (itemViewType == R.layout.item_friend_chat_left_info) {
            val leftBinding = autoHolder.getBinding<ItemFriendChatLeftInfoBinding>()
            leftBinding.tvLeftName.text = v2TIMMessage.getNickName()
            leftBinding.tvLeftContent.text = v2TIMMessage.textElem.text
            // Glide.with(fragment) ties the avatar load to the fragment's lifecycle.
            Glide.with(fragment).load(v2TIMMessage.getFaceUrl()).into(leftBinding.ivLeftHead)
        } else if (itemViewType == R.layout.item_friend_chat_right_info) {
            val rightBinding = autoHolder.getBinding<ItemFriendChatRightInfoBinding>()
            rightBinding.tvRightName.text = v2TIMMessage.getNickName()
            rightBinding.tvRightContent.text = v2TIMMessage.textElem?.text
            Glide.with(fragment).load(v2TIMMessage.getFaceUrl()).into(rightBinding.ivRightHead)
        }
    }
}
