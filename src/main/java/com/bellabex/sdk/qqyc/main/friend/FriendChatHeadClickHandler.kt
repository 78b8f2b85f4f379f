/*
 * Handles a tap on a conversation row. It shows the partner's name in the header, switches the
 * fragment to that user, and clears the conversation's unread count through the IM conversation
 * manager. It then redraws the whole list so the highlight moves.
 */
package com.bellabex.sdk.qqyc.main.friend

import com.drake.brv.BindingAdapter
import com.bellabex.sdk.qqyc.main.teaCircle.TeaCircleEmptyCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager

/**
 * A tap on a conversation row opens that user's chat and clears its unread count.
 */
internal class FriendChatHeadClickHandler(
    private val fragment: FriendChatFragment,
    private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val conversation = holder.getModel<V2TIMConversation>()
        fragment.vb.tvNickName.text = conversation.showName
        // setChat resets the history anchor and reloads the conversation list, which then loads
        // this user's history.
        fragment.setChat(conversation.userID)
        // The conversation id is "c2c_" followed by the user id, the form the IM conversation
        // manager uses for one-to-one chats.
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
            "c2c_" + conversation.userID, 0, 0, TeaCircleEmptyCallback()
        )
        // A full redraw is used because two rows change: the one that loses the highlight and the
        // one that gains it.
        adapter.notifyDataSetChanged()
    }
}
