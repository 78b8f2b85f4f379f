package com.bellabex.sdk.qqyc.base

import android.view.View

/**
 * Same steps and message as notifyPayDone.
 */
internal fun BaseV2Acitivty.notifyPayDoneAfterExchange(attachJson: Any?) {
    tipsDialog?.dismiss()
    GetUserID()
    baseUILayout?.visibility = View.GONE
    nativeMediapipe("1.0" + "|" + "10001" + "|" + attachJson)
}
