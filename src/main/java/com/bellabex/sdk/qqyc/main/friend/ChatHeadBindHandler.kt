/*
 * Fills one conversation row from its V2TIMConversation. It runs on every bind, so the highlight
 * follows fragment.selectUser whenever the list is redrawn.
 */
package com.bellabex.sdk.qqyc.main.friend

import android.view.View
import com.drake.brv.BindingAdapter
import com.bellabex.sdk.qqyc.databinding.ItemFriendChatHeadBinding
import com.tencent.imsdk.v2.V2TIMConversation

/**
 * Binds one C2C conversation row of the chat tab: name, id, unread dot, and the highlight of
 * the conversation that is open.
 */
internal class ChatHeadBindHandler(
    private val fragment: FriendChatFragment
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<ItemFriendChatHeadBinding>()
        val conversation = holder.getModel<V2TIMConversation>()
        binding.tvName.text = conversation.showName
        binding.tvID.text = "ID: ${conversation.userID}"
        binding.vMsgRed.visibility = if (conversation.unreadCount > 0) View.VISIBLE else View.GONE
        // The match is by user id. FriendChatHeadClickHandler calls notifyDataSetChanged after
        // setChat so that every row checks this again.
        binding.clRoot.isSelected = conversation.userID == fragment.selectUser
    }
}
