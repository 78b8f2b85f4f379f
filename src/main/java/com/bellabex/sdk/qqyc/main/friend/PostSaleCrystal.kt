package com.bellabex.sdk.qqyc.main.friend

import android.text.TextUtils

suspend fun FriendActivityVM.postSaleCrystal(resultStr: String?) {
    if (!TextUtils.isEmpty(resultStr)) {
        // Any non-empty reply counts as success; null or empty posts nothing.
        saleCrystalResult.postValue(true)
    }
}
