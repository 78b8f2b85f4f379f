/*
 * Returns a layout id as the view type, chosen by message.isSelf alone. Position is not read, so a
 * message always lands on the same side.
 */
package com.bellabex.sdk.qqyc.main.friend

import com.bellabex.sdk.qqyc.R
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * Layout of a chat row: the user's own messages on the right, the partner's on the left.
 */
internal class ChatMessageType(
    private val fragment: FriendChatFragment
) : (V2TIMMessage, Int) -> Int {
    override fun invoke(message: V2TIMMessage, position: Int): Int {
        return if (message.isSelf) R.layout.item_friend_chat_right_info else R.layout.item_friend_chat_left_info
    }
}
