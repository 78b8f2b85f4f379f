package com.bellabex.sdk.qqyc.main.friend

import android.text.TextUtils

suspend fun FriendActivityVM.postUpdateCrystalApply(resultStr: String?, parameter: Map<String, Any?>) {
    if (!TextUtils.isEmpty(resultStr)) {
        // True only when status is the Int 1; a Long 1 or "1" gives false.
        updateCrystalResult.postValue(parameter["status"] == 1)
    }
}
