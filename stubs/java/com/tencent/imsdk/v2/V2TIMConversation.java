/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, not served here): a snapshot of one of the
 * logged-in user's conversations. Written from its callers (main/friend, main/teaCircle): type,
 * userID, groupID, unreadCount (a long: TeaCircleMainFragment compares it with 0L), plus the id, name
 * and last message a conversation row shows.
 */
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID;
    private final int type;
    private final String userID;
    private final String groupID;
    private final long unreadCount;
    private final V2TIMMessage lastMessage;

    V2TIMConversation(String conversationID, int type, String userID, String groupID, long unreadCount,
            V2TIMMessage lastMessage) {
        this.conversationID = conversationID;
        this.type = type;
        this.userID = userID;
        this.groupID = groupID;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
    }

    /** "c2c_" + userID or "group_" + groupID. */
    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    /** The other user of a C2C conversation, null for a group. */
    public String getUserID() {
        return userID;
    }

    /** The group of a group conversation, null for C2C. */
    public String getGroupID() {
        return groupID;
    }

    /** No profile service here: the user id or group id. */
    public String getShowName() {
        return type == V2TIM_C2C ? userID : groupID;
    }

    public long getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    @Override
    public String toString() {
        return "V2TIMConversation{" + conversationID + ", unread=" + unreadCount + "}";
    }
}
