package com.bellabex.sdk.qqyc.main.mine

import android.text.TextUtils

/**
 * Only true is ever posted; a null or empty result posts nothing.
 */
internal suspend fun MineActivityVM.onDelAddress(resultStr: String?) {
    if (!TextUtils.isEmpty(resultStr)) {
        delAddressResult.postValue(true)
    }
}
