/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, not served here): a member named in a group
 * tips message. Written from its callers (main/teaCircle TeaCircleJoinedMemberName,
 * TeaCircleKickedMemberName, TeaCircleQuitMemberName, TeaCircleMeBindListener: nickName, userID).
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    private final String userID;
    private final String nickName;

    V2TIMGroupMemberInfo(String userID, String nickName) {
        this.userID = userID;
        this.nickName = nickName;
    }

    public String getUserID() {
        return userID;
    }

    /** No profile service here: null, so the callers show the user id. */
    public String getNickName() {
        return nickName;
    }
}
