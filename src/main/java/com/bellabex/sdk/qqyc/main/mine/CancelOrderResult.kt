package com.bellabex.sdk.qqyc.main.mine

import android.text.TextUtils

/**
 * Any non-empty response counts as success; its content is never inspected.
 */
internal suspend fun MineActivityVM.onCancelOrder(resultStr: String?) {
    if (!TextUtils.isEmpty(resultStr)) {
        cancelOrderResult.postValue(true)
    }
}
