/*
 * Gives the text shown for a member who quit. The result is the nickname or "", never null, so it
 * is always ready to display or join.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo

/**
 * Maps a member who quit to its nickname, or to an empty string when the member or the nickname is
 * null.
 */
object TeaCircleQuitMemberName : (V2TIMGroupMemberInfo?) -> CharSequence {

    override fun invoke(value: V2TIMGroupMemberInfo?): CharSequence {
        return value?.nickName ?: ""
    }
}
