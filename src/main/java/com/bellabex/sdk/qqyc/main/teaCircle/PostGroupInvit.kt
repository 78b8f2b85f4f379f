/*
 * Forwards the caller's checkType, which may be null, to groupinvitResult when the response is
 * non-empty.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.text.TextUtils

/**
 * 结果非空时把 checkType 通知给 groupinvitResult
 */
fun postGroupInvit(resultStr: String, vm: TeaCircleActivityVM, checkType: Int?) {
    if (!TextUtils.isEmpty(resultStr)) {
        vm.groupinvitResult.postValue(checkType)
    }
}
