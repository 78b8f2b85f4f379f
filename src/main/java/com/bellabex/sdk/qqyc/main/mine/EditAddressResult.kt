package com.bellabex.sdk.qqyc.main.mine

import android.text.TextUtils

/**
 * Shares editAddressResult with onAddAddress; any non-empty response posts true.
 */
internal suspend fun MineActivityVM.onEditAddress(resultStr: String?) {
    if (!TextUtils.isEmpty(resultStr)) {
        editAddressResult.postValue(true)
    }
}
