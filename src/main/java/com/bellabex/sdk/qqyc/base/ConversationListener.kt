package com.bellabex.sdk.qqyc.base

import android.view.View
import com.tencent.imsdk.v2.V2TIMConversationListFilter
import com.tencent.imsdk.v2.V2TIMConversationListener

/**
 * Follows the subscribed (C2C) unread count and shows the message red dot while it is above 0.
 */
class ConversationListener(private val activity: BaseV2Acitivty) : V2TIMConversationListener() {
    override fun onUnreadMessageCountChangedByFilter(filter: V2TIMConversationListFilter?, totalUnreadCount: Long) {
        activity.vb?.vMsgRed?.visibility = if (totalUnreadCount > 0) View.VISIBLE else View.GONE
    }
}
