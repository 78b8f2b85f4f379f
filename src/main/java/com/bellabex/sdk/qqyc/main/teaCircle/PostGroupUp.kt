/*
 * Posts true to groupupResult for any non-empty response and ignores its content.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.text.TextUtils

/**
 * 结果非空时通知 groupupResult
 */
fun postGroupUp(resultStr: String, vm: TeaCircleActivityVM) {
    if (!TextUtils.isEmpty(resultStr)) {
        vm.groupupResult.postValue(true)
    }
}
