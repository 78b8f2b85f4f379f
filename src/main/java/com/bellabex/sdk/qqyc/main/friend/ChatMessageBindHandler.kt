/*
 * Fills one message row from its V2TIMMessage, picking the left or right bindings by the view type
 * ChatMessageType returned for the same message. Both sides show nickname, text and avatar in the
 * same way; only the views differ.
 */
package com.bellabex.sdk.qqyc.main.friend

import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.databinding.ItemFriendChatLeftInfoBinding
import com.bellabex.sdk.qqyc.databinding.ItemFriendChatRightInfoBinding
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * Binds one chat message by the layout ChatMessageType chose for it.
 */
internal class ChatMessageBindHandler(
    private val fragment: FriendChatFragment
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<V2TIMMessage>()
        // The view type is the layout id itself, so a row of any other type binds nothing.
        when (holder.itemViewType) {
            R.layout.item_friend_chat_left_info -> {
                val binding = holder.getBinding<ItemFriendChatLeftInfoBinding>()
                binding.tvLeftName.text = item.nickName
                // A message without a text element leaves the content text empty.
                binding.tvLeftContent.text = item.textElem?.text
                // Glide is tied to the fragment, so the avatar load follows the fragment's
                // lifecycle.
                Glide.with(fragment).load(item.faceUrl).into(binding.ivLeftHead)
            }
            R.layout.item_friend_chat_right_info -> {
                val binding = holder.getBinding<ItemFriendChatRightInfoBinding>()
                binding.tvRightName.text = item.nickName
                binding.tvRightContent.text = item.textElem?.text
                Glide.with(fragment).load(item.faceUrl).into(binding.ivRightHead)
            }
        }
    }
}
