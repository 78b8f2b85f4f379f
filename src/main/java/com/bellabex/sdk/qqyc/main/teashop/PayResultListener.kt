/*
 * When a payment succeeds, closes CreateActActivity's payment dialog, shows a short toast and
 * finishes the activity. Cancel and failure are ignored.
 */
package com.bellabex.sdk.qqyc.main.teashop

import com.blankj.utilcode.util.ToastUtils
import com.bellabex.sdk.qqyc.utils.pay.PayHelper

class PayResultListener(private val activity: CreateActActivity) : PayHelper.IPayListener {
    override fun onSuccess() {
        activity.payDialog?.dismiss()
        ToastUtils.showShort("活动创建成功")
        activity.finish()
    }

    override fun onCancel() {

    }

    override fun onFail() {

    }
}
