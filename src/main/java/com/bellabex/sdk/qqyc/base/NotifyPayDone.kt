/*
 * After payment succeeds, dismisses the tips dialog, calls GetUserID, hides the base layout and
 * sends the success message with attachJson to the native side.
 */
package com.bellabex.sdk.qqyc.base

import android.view.View
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_PAY_SUCCESS
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.VERSION_CODE

internal fun BaseV2Acitivty.notifyPayDone(attachJson: Any?) {
    tipsDialog?.dismiss()
    GetUserID()
    baseUILayout?.visibility = View.GONE
    nativeMediapipe("$VERSION_CODE|$SEND_PAY_SUCCESS|$attachJson")
}
