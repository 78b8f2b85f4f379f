/*
 * Handles payment outcomes for ShowPayResultCoroutine. On success it closes both dialogs, calls
 * GetUserID, hides baseUILayout and sends SEND_PAY_SUCCESS with attachJson appended.
 */
package com.bellabex.sdk.qqyc.base

import android.view.View
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_PAY_SUCCESS
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.VERSION_CODE
import com.bellabex.sdk.qqyc.utils.pay.PayHelper

class ShowPayListener(private val activity: BaseV2Acitivty, private val attachJson: Any?) :
    PayHelper.IPayListener {
    override fun onSuccess() {
        activity.payDialog?.dismiss()
        activity.tipsDialog?.dismiss()
        activity.GetUserID()
        activity.baseUILayout?.visibility = View.GONE
        // attachJson goes through string templating, so a null value is sent as the text null.
        activity.nativeMediapipe("$VERSION_CODE|$SEND_PAY_SUCCESS|$attachJson")
    }

    /**
     * Cancel and failure leave the dialogs open and send nothing.
     */
    override fun onCancel() {
    }

    override fun onFail() {
    }


}
