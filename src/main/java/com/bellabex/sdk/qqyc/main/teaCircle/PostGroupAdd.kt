/*
 * Posts true to groupAddResult for any non-empty response and ignores the response's content.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.text.TextUtils

/**
 * 结果非空时通知 groupAddResult
 */
fun postGroupAdd(resultStr: String, vm: TeaCircleActivityVM) {
    if (!TextUtils.isEmpty(resultStr)) {
        vm.groupAddResult.postValue(true)
    }
}
