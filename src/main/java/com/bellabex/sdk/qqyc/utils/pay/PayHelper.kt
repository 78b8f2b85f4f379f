package com.bellabex.sdk.qqyc.utils.pay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.bellabex.sdk.qqyc.MyApplication
import com.bellabex.sdk.qqyc.model.PayInfoEntity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Starts an Alipay or WeChat payment for an order the server made, and hands the answer to the
 * listener set last, on the main thread: paid → onSuccess, cancelled by the user → onCancel,
 * anything else → onFail.
 */
class PayHelper private constructor() {

    interface IPayListener {
        fun onSuccess()
        fun onFail()
        fun onCancel() {}
    }

    private var iPayListener: IPayListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    // the WeChat app id of the last order, for WXPayEntryActivity to read the answer with
    var wxAppId: String? = null
        private set

    fun setIPayListener(listener: IPayListener?) {
        iPayListener = listener
    }

    /**
     * @param orderStr the signed order string from the server
     */
    fun AliPay(activity: Activity?, orderStr: String) {
        if (activity == null) {
            iPayListener?.onFail()
            return
        }
        // payV2 blocks until the payment ends, so it runs off the main thread
        Thread {
            val result = PayTask(activity).payV2(orderStr, true)
            val status = result["resultStatus"]
            mainHandler.post {
                when (status) {
                    "9000" -> iPayListener?.onSuccess()
                    "6001" -> iPayListener?.onCancel()
                    else -> iPayListener?.onFail()
                }
            }
        }.start()
    }

    /**
     * The answer comes back through wxapi.WXPayEntryActivity → [onWxPayResp].
     */
    fun WexPay(info: PayInfoEntity.Data.ThirdPayOrderInfo?) {
        if (info == null) {
            iPayListener?.onFail()
            return
        }
        wxAppId = info.appid
        val api = WXAPIFactory.createWXAPI(MyApplication.CONTEXT, info.appid)
        api.registerApp(info.appid)
        val req = PayReq()
        req.appId = info.appid
        req.partnerId = info.partnerid
        req.prepayId = info.prepayid
        req.nonceStr = info.noncestr
        req.timeStamp = info.timestamp
        req.packageValue = info.`package`
        req.sign = info.sign
        if (!api.sendReq(req)) {
            iPayListener?.onFail()
        }
    }

    fun onWxPayResp(errCode: Int) {
        when (errCode) {
            BaseResp.ErrCode.ERR_OK -> iPayListener?.onSuccess()
            BaseResp.ErrCode.ERR_USER_CANCEL -> iPayListener?.onCancel()
            else -> iPayListener?.onFail()
        }
    }

    companion object {
        private val helper by lazy { PayHelper() }

        @JvmStatic
        fun getInstance(): PayHelper = helper
    }
}
