/*
 * Gives the text shown for a member who joined. The result is the nickname or "", never null, so
 * it can be joined or shown directly.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo

/**
 * Maps a member to its nickname, or to an empty string when the member or the nickname is null.
 */
object TeaCircleJoinedMemberName : (V2TIMGroupMemberInfo?) -> CharSequence {

    override fun invoke(value: V2TIMGroupMemberInfo?): CharSequence {
        return value?.nickName ?: ""
    }
}
