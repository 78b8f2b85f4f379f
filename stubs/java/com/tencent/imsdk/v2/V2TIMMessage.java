/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, not served here): one message as the
 * logged-in user sees it. Written from its callers (main/friend, main/teaCircle, dialog): msgID,
 * timestamp, sender, nickName, faceUrl, userID (the other user of a C2C message, null for group),
 * groupID, isSelf, status, textElem, groupTipsElem (null unless a tips message), and the constants.
 */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_PRIORITY_LOW = 3;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    private final String msgID;
    private final long seq;
    private final long timestamp;
    private final String sender;
    private final String userID;
    private final String groupID;
    private final boolean self;
    private final int status;
    private final int priority;
    private final V2TIMTextElem textElem;
    private final V2TIMGroupTipsElem groupTipsElem;

    V2TIMMessage(String msgID, long seq, long timestamp, String sender, String userID, String groupID,
            boolean self, int status, int priority, V2TIMTextElem textElem, V2TIMGroupTipsElem groupTipsElem) {
        this.msgID = msgID;
        this.seq = seq;
        this.timestamp = timestamp;
        this.sender = sender;
        this.userID = userID;
        this.groupID = groupID;
        this.self = self;
        this.status = status;
        this.priority = priority;
        this.textElem = textElem;
        this.groupTipsElem = groupTipsElem;
    }

    public String getMsgID() {
        return msgID;
    }

    /** Order of the message among all messages of this process. */
    public long getSeq() {
        return seq;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    /** No profile service here: null. */
    public String getNickName() {
        return null;
    }

    /** No profile service here: null. */
    public String getFaceUrl() {
        return null;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public boolean isSelf() {
        return self;
    }

    public int getStatus() {
        return status;
    }

    public int getPriority() {
        return priority;
    }

    public int getElemType() {
        if (textElem != null) return V2TIM_ELEM_TYPE_TEXT;
        if (groupTipsElem != null) return V2TIM_ELEM_TYPE_GROUP_TIPS;
        return V2TIM_ELEM_TYPE_NONE;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMGroupTipsElem getGroupTipsElem() {
        return groupTipsElem;
    }

    @Override
    public String toString() {
        return "V2TIMMessage{" + msgID + ", sender=" + sender + ", userID=" + userID + ", groupID=" + groupID
                + (textElem != null ? ", text=" + textElem.getText() : "") + "}";
    }
}
