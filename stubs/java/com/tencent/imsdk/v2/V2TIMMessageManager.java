/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, not served here): the message manager of the
 * in-process IM (see V2TIMManager). Written from its callers (main/friend/FriendChatFragment,
 * main/teaCircle): message listeners, C2C and group history, marking read, finding and deleting
 * messages.
 */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    private V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager manager = V2TIMManager.getInstance();
        if (listener != null && !manager.msgListeners.contains(listener)) manager.msgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().msgListeners.remove(listener);
    }

    /** Up to count messages with userID older than lastMsg (null: the newest), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
            V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.getInstance().history(V2TIMManager.c2cConversationID(userID), count, lastMsg, callback);
    }

    /** Up to count messages of groupID older than lastMsg (null: the newest), newest first. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
            V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.getInstance().history(V2TIMManager.groupConversationID(groupID), count, lastMsg, callback);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager.getInstance().cleanUnread(V2TIMManager.c2cConversationID(userID), callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        V2TIMManager.getInstance().cleanUnread(V2TIMManager.groupConversationID(groupID), callback);
    }

    public void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.getInstance().findMessages(messageIDList, callback);
    }

    /** Removes the message from the logged-in user's history only. */
    public void deleteMessageFromLocalStorage(V2TIMMessage msg, V2TIMCallback callback) {
        V2TIMManager.getInstance().deleteMessage(msg, callback);
    }
}
