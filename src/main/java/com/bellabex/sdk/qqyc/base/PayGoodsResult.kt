package com.bellabex.sdk.qqyc.base

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_PAY_RESULT
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.VERSION_CODE
import com.bellabex.sdk.qqyc.model.PayInfoEntity
import com.bellabex.sdk.qqyc.utils.pay.PayHelper

/**
 * Goods/prop order answer: starts the third-party payment like PayHzResultCoroutine; the result
 * goes to the engine as message 10007 with type 1.
 */
internal fun payGoodsResult(resultStr: String, activity: BaseV2Acitivty) {
    if (TextUtils.isEmpty(resultStr)) return
    val callPayEntity = JSONObject.parseObject(resultStr, PayInfoEntity::class.java)
    if (callPayEntity.code != 0) {
        ToastUtils.showShort(callPayEntity.msg.orEmpty())
        return
    }
    PayHelper.getInstance().setIPayListener(PayGoodsListener(activity))
    val info = callPayEntity.data?.thirdPayOrderInfo
    if (info?.orderStr != null) {
        PayHelper.getInstance().AliPay(activity, info.orderStr)
    } else if (info?.appid != null) {
        PayHelper.getInstance().WexPay(info)
    }
}

class PayGoodsListener(private val activity: BaseV2Acitivty) : PayHelper.IPayListener {
    override fun onSuccess() {
        activity.payDialog?.dismiss()
        activity.GetUserID()
        activity.nativeMediapipe("$VERSION_CODE|$SEND_PAY_RESULT|{\"code\":0,\"type\":1}")
    }

    override fun onFail() {
        activity.nativeMediapipe("$VERSION_CODE|$SEND_PAY_RESULT|{\"code\":1,\"type\":1}")
        activity.payDialog?.dismiss()
    }

    override fun onCancel() {
    }
}
