/*
 * Receives the result of deleting a message from local storage and discards both success and
 * error.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import com.tencent.imsdk.v2.V2TIMCallback

internal class TeaCircleDeleteCallback:V2TIMCallback {

    override fun onError(code: Int, desc: String) {
    }

    override fun onSuccess() {
    }

}
