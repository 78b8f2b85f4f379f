package com.bellabex.sdk.qqyc.main.friend

import android.text.TextUtils

suspend fun FriendActivityVM.postSetReadEmail(resultStr: String?) {
    if (!TextUtils.isEmpty(resultStr)) {
        // Only true is ever posted; an empty reply leaves setReadEmailResult unchanged.
        setReadEmailResult.postValue(true)
    }
}
