/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, not served here): listener for changes of the
 * logged-in user's conversations and unread counts. Written from its callers (qqyc BaseV2Acitivty's
 * ConversationListener, main/friend/FriendChatFragment).
 */
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }

    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }

    /** For each filter given to subscribeUnreadMessageCountByFilter. */
    public void onUnreadMessageCountChangedByFilter(V2TIMConversationListFilter filter, long totalUnreadCount) {
    }
}
