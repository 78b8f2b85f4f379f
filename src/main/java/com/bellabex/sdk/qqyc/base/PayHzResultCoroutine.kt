/*
 * Parses a purchase reply into PayInfoEntity. A code of 0 registers a PayHzListener and starts
 * AliPay or WexPay from the third-party order info, and any other code shows the message as a
 * short toast.
 */
package com.bellabex.sdk.qqyc.base

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.bellabex.sdk.qqyc.model.PayInfoEntity
import com.bellabex.sdk.qqyc.utils.pay.PayHelper

class PayHzResultCoroutine(private val resultStr: String, private val activity: BaseV2Acitivty) {


    fun run() {
        // An empty reply is skipped with no toast and no payment.
        if (!TextUtils.isEmpty(resultStr)) {
            val callPayEntity = JSONObject.parseObject(resultStr, PayInfoEntity::class.java)
            if (callPayEntity.code == 0) {

                PayHelper.getInstance().setIPayListener(PayHzListener(activity))

                // orderStr takes precedence over appid. If neither is present, no payment starts,
                // even though the listener has already been set.
                if (callPayEntity.data?.thirdPayOrderInfo?.orderStr != null) {
                    PayHelper.getInstance().AliPay(activity, callPayEntity.data.thirdPayOrderInfo.orderStr!!)
                } else if (callPayEntity.data?.thirdPayOrderInfo?.appid != null) {
                    PayHelper.getInstance().WexPay(callPayEntity.data.thirdPayOrderInfo!!)
                }

            } else {
                ToastUtils.showShort(callPayEntity.msg!!)
                return
            }

        }


    }
}
