/*
 * Implements V2TIMCallback with no-op handlers, so both success and failure of a call are ignored.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import com.tencent.imsdk.v2.V2TIMCallback

internal class TeaCircleEmptyCallback:V2TIMCallback {

    override fun onError(code: Int, desc: String?) {
    }

    override fun onSuccess() {
    }

}
