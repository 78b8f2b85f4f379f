/*
 * An IM SDK callback that does nothing on either success or error.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import com.tencent.imsdk.v2.V2TIMCallback

internal class HiddenChangedCallback : V2TIMCallback {
    override fun onSuccess() {}
    override fun onError(code: Int, desc: String?) {}
}
