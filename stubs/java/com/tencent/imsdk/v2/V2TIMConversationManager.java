/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, not served here): the conversation manager
 * of the in-process IM (see V2TIMManager). Written from its callers (qqyc base/BaseV2Acitivty,
 * main/friend/FriendChatFragment, main/teaCircle): listeners, conversation list by filter, one
 * conversation, clearing unread counts, and unread counts by filter.
 */
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    private V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        V2TIMManager manager = V2TIMManager.getInstance();
        if (listener != null && !manager.conversationListeners.contains(listener)) {
            manager.conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.getInstance().conversationListeners.remove(listener);
    }

    /** Newest conversation first; nextSeq is the offset to start at (0 for the first page). */
    public void getConversationListByFilter(V2TIMConversationListFilter filter, long nextSeq, int count,
            V2TIMValueCallback<V2TIMConversationResult> callback) {
        // Here nextSeq is read as a plain offset; in the Tencent SDK it is a cursor taken from the
        // previous page's result, with 0 for the first page.
        V2TIMManager.getInstance().conversationList(filter, nextSeq, count, callback);
    }

    /** A conversation with no messages yet answers with unread count 0. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMManager.getInstance().conversation(conversationID, callback);
    }

    /** An empty conversationID clears every conversation; the timestamp and sequence are not used. */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence,
            V2TIMCallback callback) {
        V2TIMManager.getInstance().cleanUnread(conversationID, callback);
    }

    /** Listeners then get onUnreadMessageCountChangedByFilter for this filter. */
    public void subscribeUnreadMessageCountByFilter(V2TIMConversationListFilter filter) {
        if (filter != null) V2TIMManager.getInstance().unreadFilters.add(filter);
    }

    public void unsubscribeUnreadMessageCountByFilter(V2TIMConversationListFilter filter) {
        V2TIMManager.getInstance().unreadFilters.remove(filter);
    }

    public void getUnreadMessageCountByFilter(V2TIMConversationListFilter filter, V2TIMValueCallback<Long> callback) {
        V2TIMManager.getInstance().unreadCount(filter, callback);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        V2TIMManager.getInstance().unreadCount(null, callback);
    }
}
