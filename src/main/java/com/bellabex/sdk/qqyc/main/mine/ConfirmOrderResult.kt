package com.bellabex.sdk.qqyc.main.mine

import android.text.TextUtils

/**
 * Only emptiness is checked: non-empty text of any content posts true.
 */
internal suspend fun MineActivityVM.onConfirmOrder(resultStr: String?) {
    if (!TextUtils.isEmpty(resultStr)) {
        confirmOrderResult.postValue(true)
    }
}
