package com.bellabex.sdk.qqyc.main.mine

import android.text.TextUtils

fun sendDecodeResult(resultStr: String?, onResult: (Boolean) -> Unit) {
    // onResult is never called with false; null or empty input gets no callback.
    if (!TextUtils.isEmpty(resultStr)) {
        onResult(true)
    }
}
