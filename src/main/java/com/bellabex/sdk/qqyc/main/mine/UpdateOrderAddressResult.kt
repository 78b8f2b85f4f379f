package com.bellabex.sdk.qqyc.main.mine

import android.text.TextUtils

fun MineActivityVM.postUpdateOrderAddressResult(resultStr: String?) {
    // Null or empty results post nothing, so observers never see false.
    if (!TextUtils.isEmpty(resultStr)) {
        updateOrderAddressResult.postValue(true)
    }
}
