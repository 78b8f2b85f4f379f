/*
 * Handles the outcome of payments started by PayHzResultCoroutine. Success and failure both close
 * the pay dialog and send a SEND_PAY_RESULT message through nativeMediapipe, with code 0 or 1
 * respectively. Cancelling does nothing.
 */
package com.bellabex.sdk.qqyc.base

import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_PAY_RESULT
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.VERSION_CODE
import com.bellabex.sdk.qqyc.utils.pay.PayHelper

class PayHzListener(private val activity: BaseV2Acitivty) : PayHelper.IPayListener {
    override fun onSuccess() {
        activity.payDialog?.dismiss()
        // Only success refreshes the user through GetUserID before reporting.
        activity.GetUserID()
        activity.nativeMediapipe("$VERSION_CODE|$SEND_PAY_RESULT|{\"code\":0,\"type\":0}")
    }

    override fun onFail() {
        activity.nativeMediapipe("$VERSION_CODE|$SEND_PAY_RESULT|{\"code\":1,\"type\":0}")
        activity.payDialog?.dismiss()
    }

    override fun onCancel() {

    }

}
