package com.bellabex.sdk.qqyc.base

import android.util.Log
import com.tencent.imsdk.v2.V2TIMCallback

/**
 * IM logout result; only logged.
 */
class LogoutCallback : V2TIMCallback {
    override fun onSuccess() {
        Log.i("imsdk", "logout success")
    }

    override fun onError(code: Int, desc: String) {
        Log.i("imsdk", "logout failure, code:$code, desc:$desc")
    }
}
