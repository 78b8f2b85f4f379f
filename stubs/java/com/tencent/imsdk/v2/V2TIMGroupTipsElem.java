/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, not served here): the body of a group tips
 * message (someone joined, was invited, quit or was removed). Written from its callers
 * (main/teaCircle TeaCircleMessageBinder, TeaCircleMeBindListener, TeaCircleMeFragment: type,
 * memberList and the type constants).
 */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupTipsElem {
    public static final int V2TIM_GROUP_TIPS_TYPE_JOIN = 1;
    public static final int V2TIM_GROUP_TIPS_TYPE_INVITE = 2;
    public static final int V2TIM_GROUP_TIPS_TYPE_QUIT = 3;
    public static final int V2TIM_GROUP_TIPS_TYPE_KICKED = 4;

    private final String groupID;
    private final int type;
    private final List<V2TIMGroupMemberInfo> memberList;

    V2TIMGroupTipsElem(String groupID, int type, List<V2TIMGroupMemberInfo> memberList) {
        this.groupID = groupID;
        this.type = type;
        this.memberList = memberList;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getType() {
        return type;
    }

    public List<V2TIMGroupMemberInfo> getMemberList() {
        return memberList;
    }
}
