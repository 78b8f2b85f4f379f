/*
 * Parses a payment reply into PayInfoEntity. On a non-zero code it shows the message as a toast
 * and stops. Otherwise it registers a ShowPayListener that carries attachJson, then starts a
 * payment.
 */
package com.bellabex.sdk.qqyc.base

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.bellabex.sdk.qqyc.model.PayInfoEntity
import com.bellabex.sdk.qqyc.utils.pay.PayHelper

class ShowPayResultCoroutine(
    private val resultStr: String,
    private val activity: BaseV2Acitivty,
    private val attachJson: Any?
) {
    /**
     * Unlike PayHzResultCoroutine, this method has no empty-string check before parsing.
     */
    fun run() {
        val callPayEntity: PayInfoEntity = JSONObject.parseObject(resultStr, PayInfoEntity::class.java)
        if (callPayEntity.code != 0) {
            ToastUtils.showShort(callPayEntity.msg!!)
            return
        }
        PayHelper.getInstance().setIPayListener(ShowPayListener(activity, attachJson))

        // orderStr selects AliPay ahead of appid for WexPay. With neither present, only the
        // listener is set.
        if (callPayEntity.data?.thirdPayOrderInfo?.orderStr != null) {
            PayHelper.getInstance().AliPay(activity, callPayEntity.data.thirdPayOrderInfo!!.orderStr!!)
        } else if (callPayEntity.data?.thirdPayOrderInfo?.appid != null) {
            PayHelper.getInstance().WexPay(callPayEntity.data.thirdPayOrderInfo!!)
        }


    }
}
