package com.bellabex.sdk.qqyc.main.mine

import android.text.TextUtils

/**
 * Posts to editAddressResult, shared with onEditAddress; null or empty result posts nothing.
 */
internal suspend fun MineActivityVM.onAddAddress(resultStr: String?) {
    if (!TextUtils.isEmpty(resultStr)) {
        editAddressResult.postValue(true)
    }
}
