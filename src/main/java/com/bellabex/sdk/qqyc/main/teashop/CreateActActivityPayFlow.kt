package com.bellabex.sdk.qqyc.main.teashop

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.bellabex.sdk.qqyc.model.PayInfoEntity
import com.bellabex.sdk.qqyc.utils.pay.PayHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Creates the activity room and, when the server returns an order,
 * starts Alipay or WeChat pay on the main thread.
 */
internal suspend fun CreateActActivity.createActiveRoomAndPay(data: MutableMap<String, Any>) {
    val res = vm.createActiveRoom(data)
    // An empty response means there is no order to pay, so nothing more happens.
    if (res == "") return

    // Parsing and the pay calls run on the main thread.
    withContext(Dispatchers.Main) {
        val payInfoEntity = JSONObject.parseObject(res, PayInfoEntity::class.java)
        if (payInfoEntity.code == 0) {
            // The listener is set before pay starts so the result reaches this screen.
            PayHelper.getInstance().setIPayListener(
                PayResultListener(this@createActiveRoomAndPay))
            // orderStr selects Alipay; otherwise appid selects WeChat; with neither (paid from the
            // balance alone) the room is already created.
            if (payInfoEntity.data?.orderStr != null) {
                PayHelper.getInstance().AliPay(this@createActiveRoomAndPay,
                    payInfoEntity.data!!.orderStr.toString())
            } else if (payInfoEntity.data?.appid != null) {
                PayHelper.getInstance().WexPay(PayInfoEntity.Data.ThirdPayOrderInfo(payInfoEntity.data!!.appid,
                    payInfoEntity.data!!.mch_id,
                    payInfoEntity.data!!.noncestr,
                    payInfoEntity.data!!.`package`,
                    payInfoEntity.data!!.sign,
                    payInfoEntity.data!!.prepayid,
                    payInfoEntity.data!!.partnerid,
                    payInfoEntity.data!!.signType,
                    payInfoEntity.data!!.timestamp,
                    payInfoEntity.data!!.orderStr))
            } else {
                PayResultListener(this@createActiveRoomAndPay).onSuccess()
            }
        } else {
            // A non-zero code shows the server's message instead of paying.
            ToastUtils.showShort(payInfoEntity.msg!!)
        }
    }
}
