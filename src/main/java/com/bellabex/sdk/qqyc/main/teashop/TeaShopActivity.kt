/*
 * Runs the tea shop screen: it swaps two tab fragments in one container, loads the user's hz
 * balance, and drives payment for hz packages and for entry tickets. User info is requested in
 * requestData and cached by the observer set in showData; startPayTicket depends on that cache and
 * on hzNum from the launching intent. A ticket is paid straight through vm.payTicket when the
 * balance covers it; otherwise a reminder popup leads to showPay, which charges the shortfall by
 * Alipay or WeChat through PayHelper. Success paths publish the room id on a LiveDataBus key and
 * close the activity.
 */
package com.bellabex.sdk.qqyc.main.teashop

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.bellabex.kysdk.util.LiveDataBus
import com.bellabex.sdk.qqyc.MyApplication
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_OPEN_MALL
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.VERSION_CODE
import com.bellabex.sdk.qqyc.databinding.ActivityTeaShopBinding
import com.bellabex.sdk.qqyc.dialog.PayDialog
import com.bellabex.sdk.qqyc.dialog.RechargeTipsPopup
import com.bellabex.sdk.qqyc.dialog.ReminderBeforeRechPopup
import com.bellabex.sdk.qqyc.dialog.StartGameDialog
import com.bellabex.sdk.qqyc.main.friend.FriendActivity
import com.bellabex.sdk.qqyc.model.PackageListEntity
import com.bellabex.sdk.qqyc.model.PayInfoEntity
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import com.bellabex.sdk.qqyc.utils.pay.PayHelper
import com.lxj.xpopup.XPopup
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements View.OnClickListener so onClick handles the back, home, add-hz and tab views
 * registered in initView; the other views use their own lambdas.
 */
class TeaShopActivity : BaseActivity<TeaShopActivityVM, ActivityTeaShopBinding>(),
    View.OnClickListener {

    /**
     * Confirm dialog for ticket entry; the success callback in showPay also dismisses it.
     */
    var tipsDialog: StartGameDialog? = null
    /**
     * One pay dialog slot shared by payHz and showPay; showPay will not open a new one while this
     * one is showing.
     */
    private var payDialog: PayDialog? = null
    /**
     * Rate from the launching intent: hz amounts are divided by it to get the money amount, e.g.
     * 30 hz with hzNum 10 gives 3.0. It is also forwarded to FriendActivity and CreateActActivity.
     */
    var hzNum: Int? = null
    /**
     * Filled by the userInfoResult observer; until then startPayTicket does nothing.
     */
    private var userInfo: UserInfoEntity.Data.UserInfo? = null
    /**
     * Both fragments are created once and reused, so tab switches put the same instances back into
     * the container.
     */
    var teaRecommendFragment = TeaRecommendFragment()
    var teaActFragment = TeaActFragment()
    var tabIndex: Int? = null

    override fun requestData() {
        // The result arrives through vm.userInfoResult, which showData observes.
        vm.getUserInfo(SPUtils.getInstance().getString("USERID"))
    }

    override fun initView() {
        vb.topBar.ivBack.setOnClickListener(this)
        vb.topBar.ivBackHome.setOnClickListener(this)
        vb.topBar.ivAddHz.setOnClickListener(this)
        vb.llTeaShop.setOnClickListener(this)
        vb.llTeaActivity.setOnClickListener(this)

        // getInt gives null only when the intent has no extras at all; with extras but no key it
        // gives 0.
        hzNum = intent.extras?.getInt("hzNum")
        tabIndex = intent.extras?.getInt("tabIndex", 0)
        // With no extras tabIndex is null, which is not 0, so the activity tab opens; any non-zero
        // index does the same.
        if (tabIndex == 0){
            setReplaceJumpPage(R.id.fragmentContainer, teaRecommendFragment)
        } else {
            // Styles the activity tab as selected and dims the shop tab, the same as an
            // llTeaActivity click.
            vb.llTeaShop.setBackgroundResource(R.color.color_00000000)
            vb.ivTeaShop.alpha = 0.5F
            vb.tvTeaShop.alpha = 0.5F
            vb.llTeaActivity.setBackgroundResource(R.drawable.bg_mall_tab_select)
            vb.ivTeaActivity.alpha = 1F
            vb.tvTeaActivity.alpha = 1F
            setReplaceJumpPage(R.id.fragmentContainer, teaActFragment)
        }
        // Hides the status and navigation bars and lets the layout adjust for the keyboard.
        ImmersionBar.with(this).keyboardEnable(true).hideBar(BarHide.FLAG_HIDE_BAR).init()
        // Both message icons open FriendActivity and differ only in the tabIndex extra: 2 here, 1
        // for ivMessage.
        vb.topBar.ivEmail.setOnClickListener {
            startActivity(
                Intent(this, FriendActivity::class.java).putExtra(
                    "hzNum",
                    hzNum
                ).putExtra("tabIndex", 2)
            )
        }
        vb.llCreate.setOnClickListener {
            startActivity(
                Intent(this, CreateActActivity::class.java).putExtra(
                    "hzNum",
                    hzNum
                )
            )
        }

        vb.topBar.ivMessage.setOnClickListener {
            startActivity(
                Intent(this, FriendActivity::class.java).putExtra(
                    "hzNum",
                    hzNum
                ).putExtra("tabIndex", 1)
            )
        }
        // Any publisher of FINISH_TEA_SHOP closes this screen; the observer is bound to this
        // activity's lifecycle.
        LiveDataBus.get().with("FINISH_TEA_SHOP").observe(this) {
            finish()
        }
    }

    override fun showData() {
        // Caches the user for later balance checks; if data or user is null, the top bar shows the
        // text "null".
        vm.userInfoResult.observe(this) { userInfoEntity ->
            userInfo = userInfoEntity.data?.userInfo
            vb.topBar.tvHz.text = userInfoEntity.data?.userInfo?.hz.toString()
        }
        // Server reply to a package purchase: code 0 carries third-party order info, and any other
        // code shows the server message.
        vm.buyHzResult.observe(this) { result ->
            if (result.code == 0) {
                // The listener is set before the payment SDK starts so that its callbacks reach
                // this handler.
                PayHelper.getInstance().setIPayListener(object : PayHelper.IPayListener {
                    override fun onSuccess() {
                        // On success the balance is fetched again so the top bar updates, and a
                        // popup of type 0 closes itself after 2000 ms.
                        payDialog?.dismiss()
                        vm.getUserInfo(userInfo?.user_id.toString())
                        XPopup.Builder(this@TeaShopActivity)
                            .hasStatusBar(false)
                            .hasShadowBg(false)
                            .hasNavigationBar(false)
                            .asCustom(
                                RechargeTipsPopup(
                                    this@TeaShopActivity,
                                    0
                                )
                            )
                            .show()
                            .delayDismiss(2000)
                    }

                    override fun onCancel() {
                    }

                    // Failure shows the same popup with type 1; cancel does nothing.
                    override fun onFail() {
                        XPopup.Builder(this@TeaShopActivity)
                            .hasStatusBar(false)
                            .hasShadowBg(false)
                            .hasNavigationBar(false)
                            .asCustom(
                                RechargeTipsPopup(
                                    this@TeaShopActivity,
                                    1
                                )
                            )
                            .show()
                            .delayDismiss(2000)
                    }
                })
                // An orderStr selects Alipay, otherwise an appid selects WeChat Pay; with neither,
                // no payment starts.
                if (result.data?.thirdPayOrderInfo?.orderStr != null) {
                    // 支付宝支付
                    val orderStr = result.data?.thirdPayOrderInfo?.orderStr
                    PayHelper.getInstance().AliPay(this@TeaShopActivity, orderStr.toString())
                } else if (result.data?.thirdPayOrderInfo?.appid != null) {
                    // 微信支付
                    PayHelper.getInstance().WexPay(result.data?.thirdPayOrderInfo)
                }
            } else {
                ToastUtils.showShort(result.msg!!)
            }
        }
    }

    /**
     * Builds the pay dialog for a package and shows its hz and price. payType is a local captured
     * by the row and button lambdas, so each dialog keeps its own choice: 2 after the Alipay row
     * is tapped, 1 after the WeChat row, 0 before either.
     */
    private fun payHz(item: PackageListEntity.Data.Package) {
        var payType = 0
        payDialog = PayDialog.Builder(this)
            .isShowBottomLayout(true)
            .isShowCancelBtn(true)
            .setButtonListener {
                // Any button other than cancel_btn closes the dialog.
                when (it.id) {
                    R.id.cancel_btn -> { // 确定
                        if (userInfo?.hz == null) return@setButtonListener
                        payType
                    }

                    else -> {
                        payDialog?.dismiss()
                    }
                }
            }.create()
        payDialog?.show()
        payDialog?.binding?.tvHz?.text = "${item.hz}\u6c57\u94e2"

        item.hz?.let {
            val myHz = it.toInt()
            payDialog?.binding?.tvPrice?.text = "￥${item.price}"
            payDialog?.binding?.tvPayPrice?.text = item.price.toString()
        }

        payDialog?.binding?.llAlipay?.setOnClickListener {
            payType = 2
            payDialog?.binding?.cbAlipay?.isChecked = true
            payDialog?.binding?.cbWxpay?.isChecked = false
        }
        payDialog?.binding?.llWxpay?.setOnClickListener {
            payType = 1
            payDialog?.binding?.cbAlipay?.isChecked = false
            payDialog?.binding?.cbWxpay?.isChecked = true
        }
    }

    override fun requestComplete() {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {

                // The back arrow first lets fragmentBackStack() handle the press and closes the
                // activity only when that returns false.
                if (!fragmentBackStack()){
                    finish()
                }
            }

            R.id.ivBackHome -> {
                finish()
            }

            R.id.ivAddHz -> {
                // Posts the version code and the open-mall command, joined by "|", to
                // MyApplication.sendUeResult, then closes this screen.
                MyApplication.sendUeResult.postValue("$VERSION_CODE|$SEND_OPEN_MALL")
                finish()
            }

            // A tab click gives the tapped tab the selected background and full alpha, dims the
            // other to 0.5 and swaps its fragment into fragmentContainer.
            R.id.llTeaShop -> {
                vb.llTeaShop.setBackgroundResource(R.drawable.bg_mall_tab_select)
                vb.ivTeaShop.alpha = 1F
                vb.tvTeaShop.alpha = 1F
                vb.llTeaActivity.setBackgroundResource(R.color.color_00000000)
                vb.ivTeaActivity.alpha = 0.5F
                vb.tvTeaActivity.alpha = 0.5F
                setReplaceJumpPage(R.id.fragmentContainer, teaRecommendFragment)
            }

            R.id.llTeaActivity -> {
                vb.llTeaShop.setBackgroundResource(R.color.color_00000000)
                vb.ivTeaShop.alpha = 0.5F
                vb.tvTeaShop.alpha = 0.5F
                vb.llTeaActivity.setBackgroundResource(R.drawable.bg_mall_tab_select)
                vb.ivTeaActivity.alpha = 1F
                vb.tvTeaActivity.alpha = 1F
                setReplaceJumpPage(R.id.fragmentContainer, teaActFragment)
            }
        }
    }

    /**
     * Pays for a room ticket costing hz; runOnUiThread lets callers use it from any thread.
     * Nothing happens until userInfo and its hz have loaded.
     */
    fun startPayTicket(chaChangID: String, hz: Int, enterKey: String = "SEND_ENTER_DES_TEA") {
        runOnUiThread {
            if (userInfo != null && userInfo?.hz != null) {
                // myHz is a snapshot taken here, so a later balance refresh does not change the
                // checks made in the dialog.
                val myHz = userInfo?.hz!!.toInt()
                // A free ticket skips the dialog: the room id goes out on enterKey and the
                // activity closes.
                if (hz == 0) {
                    LiveDataBus.get().with(enterKey).value = chaChangID
                    finish()
                } else {
                    tipsDialog = StartGameDialog.Builder(this)
                        .isShowBottomLayout(true)
                        .isShowCancelBtn(true)
                        .setButtonListener {
                            when (it.id) {
                                R.id.cancel_btn -> { // 确定
                                    if (userInfo?.hz == null) return@setButtonListener
                                    // When the balance covers the cost, the ticket is paid with
                                    // payType 0 and amount hz / hzNum; an empty reply leaves the
                                    // dialog open.
                                    if (myHz >= hz) {
                                        vm.viewModelScope.launch {
                                            val listResultStr = vm.payTicket(chaChangID, 0, hz.toDouble() / hzNum!!, hz)
                                            withContext(Dispatchers.Main) {
                                                if (listResultStr.isNotEmpty()) {
                                                    tipsDialog?.dismiss()
                                                    LiveDataBus.get().with(enterKey).value = chaChangID
                                                    finish()
                                                }
                                            }
                                        }


                                    } else {
                                        // When the balance is short, the reminder popup's callback
                                        // opens showPay.
                                        XPopup.Builder(this)
                                            .hasStatusBar(false)
                                            .hasShadowBg(false)
                                            .hasNavigationBar(false)
                                            .asCustom(ReminderBeforeRechPopup(this) {
                                                showPay(chaChangID, hz, myHz, enterKey)
                                            }).show()

                                        // goPayResult also opens showPay, and the isShowing check
                                        // there stops the two triggers from stacking dialogs. Each
                                        // confirm click that reaches this branch adds one more
                                        // observer.
                                        vm.goPayResult.observe(this){
                                            showPay(chaChangID, hz, myHz, enterKey)
                                        }
                                    }

                                }

                                else -> {
                                    tipsDialog?.dismiss()
                                }
                            }
                        }.create()
                    tipsDialog?.show()
                    // Shows the ticket cost followed by a fixed unit suffix.
                    tipsDialog?.binding?.tipsTv?.text = "${hz}\u6c57\u94e2"
                }
            }

        }
    }

    /**
     * Pays for a ticket when the balance falls short: the balance covers part of the cost and
     * Alipay or WeChat covers the rest.
     */
    private fun showPay(sceneRoomId: String, hz: Int, myHz: Int, enterKey: String) {
        // Returns early while a pay dialog is showing, whether showPay or payHz opened it.
        if (payDialog?.isShowing == true) return
        var payType = 0
        payDialog = PayDialog.Builder(this)
            .isShowBottomLayout(true)
            .isShowCancelBtn(true)
            .setButtonListener {
                when (it.id) {
                    R.id.cancel_btn -> { // 确定
                        // Confirm does nothing until hzNum is known and a payment row has been
                        // tapped.
                        if (hzNum == null) return@setButtonListener
                        if (payType == 0) return@setButtonListener
                        // Runs outside the activity's lifecycle; the reply is handled on Main.
                        GlobalScope.launch {
                            // Sends the cash part (hz - myHz) / hzNum and the hz part, which is
                            // the whole balance when it falls short: hz 50, myHz 20 and hzNum 10
                            // send 3.0 and 20.
                            val resultStr = vm.payTicket(
                                sceneRoomId,
                                payType,
                                (hz - myHz).toDouble() / hzNum!!,
                                if (myHz - hz < 0) myHz else hz
                            )
                            // An empty reply ends the flow without feedback.
                            if (resultStr != "") {
                                withContext(Dispatchers.Main) {
                                    val result: PayInfoEntity =
                                        JSONObject.parseObject(resultStr, PayInfoEntity::class.java)
                                    // Same dispatch as buyHzResult, but success closes both
                                    // dialogs, publishes the room id on enterKey and finishes;
                                    // cancel and failure change nothing.
                                    if (result.code == 0) {
                                        PayHelper.getInstance()
                                            .setIPayListener(object : PayHelper.IPayListener {
                                                override fun onSuccess() {
                                                    payDialog?.dismiss()
                                                    tipsDialog?.dismiss()
                                                    LiveDataBus.get().with(enterKey).value = sceneRoomId
                                                    finish()
                                                }

                                                override fun onCancel() {
                                                }

                                                override fun onFail() {
                                                }
                                            })
                                        if (result.data?.thirdPayOrderInfo?.orderStr != null) {
                                            // 支付宝支付
                                            val orderStr = result.data?.thirdPayOrderInfo?.orderStr
                                            PayHelper.getInstance()
                                                .AliPay(this@TeaShopActivity, orderStr.toString())
                                        } else if (result.data?.thirdPayOrderInfo?.appid != null) {
                                            // 微信支付
                                            PayHelper.getInstance()
                                                .WexPay(result.data?.thirdPayOrderInfo)
                                        }
                                    } else {
                                        ToastUtils.showShort(result.msg!!)
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                        payDialog?.dismiss()
                    }
                }
            }.create()
        payDialog?.show()
        payDialog?.binding?.tvHz?.text = "${hz}\u6c57\u94e2"
        payDialog?.binding?.tvMyHz?.text = "${myHz}\u6c57\u94e2"

        // Prices are rounded half-up to two places. For example, hz 50 at hzNum 3 shows ¥16.67,
        // and with myHz 20 the amount to pay is 30 / 3, shown as 10.0 because Double.toString
        // keeps one decimal.
        if (hzNum != null) {
            payDialog?.binding?.tvPrice?.text = "￥${BigDecimal.valueOf(hz.toDouble() / hzNum!!).setScale(2, RoundingMode.HALF_UP).toDouble()}"
            payDialog?.binding?.tvPayPrice?.text =
                BigDecimal.valueOf((hz - myHz).toDouble() / hzNum!!)
                    .setScale(2, RoundingMode.HALF_UP).toDouble().toString()
        }
        // Uses the same selection codes as payHz (2 for Alipay, 1 for WeChat) and keeps only one
        // checkbox ticked.
        payDialog?.binding?.llAlipay?.setOnClickListener {
            payType = 2
            payDialog?.binding?.cbAlipay?.isChecked = true
            payDialog?.binding?.cbWxpay?.isChecked = false
        }
        payDialog?.binding?.llWxpay?.setOnClickListener {
            payType = 1
            payDialog?.binding?.cbAlipay?.isChecked = false
            payDialog?.binding?.cbWxpay?.isChecked = true
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }
}
