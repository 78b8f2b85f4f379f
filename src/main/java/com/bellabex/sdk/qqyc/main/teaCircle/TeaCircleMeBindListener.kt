/*
 * Binds each row of the tea circle chat list to its V2TIMMessage model, choosing the layout by the
 * row's view type. Group tip rows build welcome, quit or removal text from the tip's member list.
 * Welcome text also takes the group name from the fragment's conversation list, matched against
 * the fragment's selected group ID. Left and right chat rows show the sender's nickname, message
 * text and avatar. View types not listed bind nothing.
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

internal class TeaCircleMeBindListener(
    private val fragment: TeaCircleMeFragment
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Every row model is read as a V2TIMMessage, whatever its layout, so the adapter must hold
        // only messages.
        val item = holder.getModel<V2TIMMessage>()
        TimeUtils.millis2String(item.timestamp * 1000L)
        when (holder.itemViewType) {
            R.layout.item_teacircle_tip_layout -> {
                val binding =
                    holder.getBinding<ItemTeacircleTipLayoutBinding>()
                // Group tip types: 1 and 2 join, 3 quit, 4 kicked
                if (item.groupTipsElem.type == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN ||
                    item.groupTipsElem.type == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE
                ) {
                    binding.stvContent.visibility = View.VISIBLE
                    @Suppress("UNCHECKED_CAST")
                    val models =
                        fragment.vb.rvConversation.models as List<GroupListEntity.Data.Data_2>?
                    // Keeps only the group whose id, as a string, equals selectGroupId; the first
                    // match gives the name shown in the welcome text, which is left empty while the
                    // group list is not loaded or lacks the group.
                    val information =
                        models?.filter { it.id.toString() == fragment.selectGroupId }
                    // Each member is shown by nickname, or by user ID when the nickname is null or
                    // empty, and members are joined by commas. For example, a member "Ann" plus
                    // one with an empty nickname and ID "u2" give "Ann,u2".
                    binding.stvContent.text =
                        "欢迎“${item.groupTipsElem.memberList.joinToString(",") { info -> info.nickName?.takeIf { it.isNotEmpty() } ?: info.userID }}”加入“${information?.firstOrNull()?.name.orEmpty()}”"
                } else if (item.groupTipsElem.type == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT) {
                    binding.stvContent.visibility = View.VISIBLE
                    binding.stvContent.text =
                        "“${item.groupTipsElem.memberList.joinToString(",") { info -> info.nickName?.takeIf { it.isNotEmpty() } ?: info.userID }}”退出茶圈"
                } else if (item.groupTipsElem.type == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED) {
                    binding.stvContent.visibility = View.VISIBLE
                    binding.stvContent.text =
                        "“${item.groupTipsElem.memberList.joinToString(",") { info -> info.nickName?.takeIf { it.isNotEmpty() } ?: info.userID }}”被移除茶圈"
                } else {
                    // Any other tip type hides the text, so a recycled row does not keep a
                    // previous message's text showing.
                    binding.stvContent.visibility = View.GONE
                }
            }
            R.layout.item_friend_chat_left_info -> {
                val binding = holder.getBinding<ItemFriendChatLeftInfoBinding>()
                binding.tvLeftName.text = item.nickName
                // textElem is null for non-text messages, which leaves the content blank.
                binding.tvLeftContent.text = item.textElem?.text
                // Glide is tied to the fragment, so avatar loads follow the fragment's lifecycle.
                Glide.with(fragment).load(item.faceUrl).into(binding.ivLeftHead)
            }
            R.layout.item_friend_chat_right_info -> {
                // Mirrors the left-side binding for the right-side layout: nickname, text or
                // blank, and an avatar loaded through the fragment.
                val binding = holder.getBinding<ItemFriendChatRightInfoBinding>()
                binding.tvRightName.text = item.nickName
                binding.tvRightContent.text = item.textElem?.text
                Glide.with(fragment).load(item.faceUrl).into(binding.ivRightHead)
            }
        }
    }
}
