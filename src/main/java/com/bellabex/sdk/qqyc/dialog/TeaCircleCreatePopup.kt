package com.bellabex.sdk.qqyc.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.main.teaCircle.TeaCircleActivityVM
import com.bellabex.sdk.qqyc.model.PayInfoEntity
import com.bellabex.sdk.qqyc.utils.pay.PayHelper
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

@Suppress("UNCHECKED_CAST")
@SuppressLint("ViewConstructor")
class TeaCircleCreatePopup : BottomPopupView {

    //发布群弹窗VM
    lateinit var vm: TeaCircleActivityVM

    //价格
    var price: Int? = null

    //换算数量
    var hzNum: Int? = null

    constructor(context: Context, viewModel: TeaCircleActivityVM) : super(context) {
        vm = viewModel
    }

    /**
     * Only the FragmentActivity constructor sets this. Otherwise AliPay receives null.
     */
    var activity: FragmentActivity? = null

    constructor(context: FragmentActivity, viewModel: TeaCircleActivityVM) : super(context) {
        activity = context
        vm = viewModel
    }

    //样式Id
    override fun getImplLayoutId(): Int {
        //样式Id
        return R.layout.fragment_tea_circle_create
    }

    //最大高度
    override fun getMaxHeight(): Int {
        //最大高度
        return XPopupUtils.getScreenHeight(context) - 100
    }

    //提交支付信息并拉起支付宝或微信支付
    fun showPay(data: MutableMap<String, Any>, payMethod: Int, myHz: Int) {
        // Runs the request off the main thread. The caller's map is changed in place and keeps the
        // three added keys.
        CoroutineScope(Dispatchers.IO).launch {
            data["PayMethod"] = payMethod
            data["SpendHz"] = myHz
            // Price minus spent hz, converted at hzNum per unit and rounded half-up to 2 decimals.
            // For example, (1000 - 250) / 100 = 7.50. price and hzNum must be set and hzNum
            // non-zero before calling.
            data["Money"] = BigDecimal.valueOf((price!! - myHz).toDouble() / hzNum!!)
                .setScale(2, RoundingMode.HALF_UP).toDouble()
            var resultStr = ""
            resultStr = vm.groupAddPayInfo(data)
            // An empty result ends here without any message.
            if (resultStr == "") {
                return@launch
            }
            // The toast and the payment launch run on the main thread.
            withContext(Dispatchers.Main) {
                val entity = JSONObject.parseObject(resultStr, PayInfoEntity::class.java)
                // A non-zero code shows the server message and starts no payment, so msg must be
                // non-null here.
                if (entity.code != 0) {
                    ToastUtils.showShort(entity.msg!!)
                    return@withContext
                }
                // The listener is set before the payment starts, so a success closes this popup. A
                // failure leaves it open.
                PayHelper.getInstance().setIPayListener(object : PayHelper.IPayListener {
                    override fun onSuccess() {
                        dismiss()
                    }

                    override fun onFail() {}
                })
                // orderStr picks Alipay, otherwise appid picks WeChat. With neither, nothing
                // happens.
                if (entity.data?.orderStr != null) {
                    //支付宝
                    PayHelper.getInstance().AliPay(activity, entity.data!!.orderStr.toString())
                } else if (entity.data?.appid != null) {
                    //微信
                    PayHelper.getInstance().WexPay(
                        PayInfoEntity.Data.ThirdPayOrderInfo(
                            entity.data!!.appid,
                            entity.data!!.mch_id,
                            entity.data!!.noncestr,
                            entity.data!!.`package`,
                            entity.data!!.sign,
                            entity.data!!.prepayid,
                            entity.data!!.partnerid,
                            entity.data!!.signType,
                            entity.data!!.timestamp,
                            entity.data!!.orderStr
                        )
                    )
                }
            }
        }
    }

    //图片压缩引擎，压缩失败时回传null
    fun showPhoto(): CompressFileEngine {
        // The source path is always passed back, so the caller can match each result to its input.
        return CompressFileEngine { context, source, call ->
            Luban.with(context).load(source).setCompressListener(object : OnNewCompressListener {
                override fun onStart() {}

                override fun onSuccess(source: String, compressFile: File) {
                    call?.onCallback(source, compressFile.absolutePath)
                }

                override fun onError(source: String, e: Throwable) {
                    call?.onCallback(source, null)
                }
            }).launch()
        }
    }

    //点击事件
    inner class Click {
        fun close() {
            dismiss() //关闭弹窗
        }
    }

}
