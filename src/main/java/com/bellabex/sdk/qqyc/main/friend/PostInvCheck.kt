package com.bellabex.sdk.qqyc.main.friend

import android.text.TextUtils

suspend fun FriendActivityVM.postInvCheck(resultStr: String?, modelPosition: Int) {
    if (!TextUtils.isEmpty(resultStr)) {
        // The body is not parsed; any non-empty reply posts the row position.
        invcheckResult.postValue(modelPosition)
    }
}
