package com.bellabex.sdk.qqyc.base

import android.view.View

internal fun BaseV2Acitivty.notifyPayDone(attachJson: Any?) {
    tipsDialog?.dismiss()
    GetUserID()
    baseUILayout?.visibility = View.GONE
    // A null attachJson is sent as text, for example "1.0|10001|null".
    nativeMediapipe("1.0" + "|" + "10001" + "|" + attachJson)
}
