/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, not served here): conversation filter.
 * Written from its callers (qqyc BaseV2Acitivty, main/friend/FriendChatFragment): conversationType.
 */
package com.tencent.imsdk.v2;

public class V2TIMConversationListFilter {
    /** 0 = every type, else V2TIMConversation.V2TIM_C2C or V2TIM_GROUP. */
    private int conversationType;

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    boolean matches(V2TIMConversation conversation) {
        return conversationType == 0 || conversationType == conversation.getType();
    }
}
