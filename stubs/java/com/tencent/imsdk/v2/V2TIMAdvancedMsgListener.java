/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, not served here): listener for messages that
 * arrive for the logged-in user. Written from its callers (main/friend/FriendChatFragment,
 * main/teaCircle TeaCircleMainFragment and TeaCircleMeFragment).
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
