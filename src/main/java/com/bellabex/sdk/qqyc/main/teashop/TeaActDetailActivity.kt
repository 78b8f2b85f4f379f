/*
 * Shows one merchant activity, chosen by the activeId extra, with its name, notice, a countdown to
 * its start or end, prize images and a rank popup, and lets the user enter it. Entry runs through
 * startPayTicket: a zero-hz room posts SEND_ENTER_ACT_TEA and FINISH_TEA_SHOP on LiveDataBus and
 * finishes at once. Otherwise a dialog either pays from the user's hz balance or, when the balance
 * is short, opens showPay to buy the difference through a third-party payment. userInfo, filled by
 * the userInfoResult observer, must be loaded first, because startPayTicket does nothing while its
 * hz is null.
 */
package com.bellabex.sdk.qqyc.main.teashop

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View

import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.bellabex.kysdk.util.LiveDataBus
import com.bellabex.sdk.qqyc.MyApplication
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_OPEN_MALL
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.VERSION_CODE
import com.bellabex.sdk.qqyc.databinding.ActivityTeaActDetailBinding
import com.bellabex.sdk.qqyc.databinding.ItemTeaPrizePoolImgLayoutBinding
import com.bellabex.sdk.qqyc.dialog.ActTeaRankPopup
import com.bellabex.sdk.qqyc.dialog.PayDialog
import com.bellabex.sdk.qqyc.dialog.RechargeTipsPopup
import com.bellabex.sdk.qqyc.dialog.ReminderBeforeRechPopup
import com.bellabex.sdk.qqyc.dialog.StartGameDialog
import com.bellabex.sdk.qqyc.main.friend.FriendActivity
import com.bellabex.sdk.qqyc.model.ActiveRoomDetailEntity
import com.bellabex.sdk.qqyc.model.PayInfoEntity
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import com.bellabex.sdk.qqyc.utils.pay.PayHelper
import com.bellabex.sdk.qqyc.view.CountDownTextView
import com.lxj.xpopup.XPopup

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TeaActDetailActivity :
    BaseActivity<TeaShopActivityVM, ActivityTeaActDetailBinding>(), View.OnClickListener {

    /**
     * Divisor that turns hz into money, so price = hz / hzNum; with hzNum 10, 30 hz cost 3.0. It
     * is also forwarded to FriendActivity.
     */
    var hzNum: Int? = null
    /**
     * Sent as the activity id in the detail and rank requests; a null value is sent as the string
     * "null".
     */
    var activeId: Int? = null
    /**
     * Confirmation dialog built in startPayTicket; kept so later payment callbacks can dismiss it.
     */
    var tipsDialog: StartGameDialog? = null
    /**
     * Kept so showPay can refuse to open a second copy and payment callbacks can dismiss it.
     */
    var payDialog: PayDialog? = null
    /**
     * Set by the userInfoResult observer; its hz is the balance startPayTicket compares against
     * the ticket cost.
     */
    var userInfo: UserInfoEntity.Data.UserInfo? = null

    /**
     * Wires the top bar and reads the intent extras; the mail and message icons open
     * FriendActivity on tab 2 and tab 1, passing hzNum along.
     */
    override fun initView() {
        vb.topBar.ivBack.setOnClickListener(this)
        vb.topBar.ivBackHome.setOnClickListener(this)
        vb.topBar.ivAddHz.setOnClickListener(this)
        // Bundle.getInt returns 0 for a missing key, so these are null only when the intent has no
        // extras at all.
        hzNum = intent.extras?.getInt("hzNum")
        activeId = intent.extras?.getInt("activeId")

        ImmersionBar.with(this).apply {
            keyboardEnable(true)
            hideBar(BarHide.FLAG_HIDE_BAR)
        }.init()

        vb.topBar.ivEmail.setOnClickListener {
            startActivity(Intent(this, FriendActivity::class.java).putExtra("hzNum", hzNum).putExtra("tabIndex", 2))
        }
        vb.topBar.ivMessage.setOnClickListener {
            startActivity(Intent(this, FriendActivity::class.java).putExtra("hzNum", hzNum).putExtra("tabIndex", 1))
        }
    }

    /**
     * Loads the activity detail and, in the callback, fills the views, starts the countdown, fills
     * the prize list and attaches the rank and start handlers; it then requests user info, whose
     * result arrives through userInfoResult.
     */
    override fun requestData() {
        vm.getActiveRoomDetail(mutableMapOf("merchan_active_id" to activeId.toString())) {
            val data = it.data
            vb.content.tvActName.text = it.data?.active_name
            vb.content.stvActDetail.text = it.data?.merchant_scene_room?.notice
            //开始时间会小于结束时间，小于开始时间就是显示距离开始时间，大于开始时间小于结束时间显示剩余时间，大于结束时间显示结束时间
            if (System.currentTimeMillis() < (it.data?.start_date ?: 0L) * 1000) {
                vb.content.stvTip1.text = "距离开始"
                // Dates come in seconds and are scaled to milliseconds to compare with
                // currentTimeMillis; start_date 100 becomes 100000. A null date counts as 0, so
                // missing dates fall through to the ended branch.
                vb.content.tvTime.setTime((it.data?.start_date ?: 0L) * 1000)
                vb.content.stvTip1.setSolid(Color.parseColor("#00000000"))
                vb.content.stvTip1.setStrokeColor(Color.parseColor("#FFEAAA"))
                vb.content.stvTip1.setTextColor(Color.parseColor("#FFEAAA"))
            } else if (System.currentTimeMillis() < (it.data?.end_date ?: 0L) * 1000) {
                vb.content.stvTip1.text = "剩余时间"
                vb.content.tvTime.setTime((it.data?.end_date ?: 0L) * 1000)
                // The running state uses a filled badge with dark text, while the other two states
                // use a transparent fill with a coloured outline.
                vb.content.stvTip1.setSolid(Color.parseColor("#FFEAAA"))
                vb.content.stvTip1.setStrokeColor(Color.parseColor("#FFEAAA"))
                vb.content.stvTip1.setTextColor(Color.parseColor("#222120"))
            } else {
                // In the ended state no target time is set; only the label text changes.
                vb.content.tvTime.setText("已结束")
                vb.content.stvTip1.text = "活动时间"
                vb.content.stvTip1.setSolid(Color.parseColor("#00000000"))
                vb.content.stvTip1.setStrokeColor(Color.parseColor("#FFEAAA"))
                vb.content.stvTip1.setTextColor(Color.parseColor("#FFEAAA"))
            }
            // Once the countdown runs out, onFinish reloads the page if the activity is still
            // running (its start was reached), and otherwise shows it as expired.
            vb.content.tvTime.setOnCountDownListener(object :
                CountDownTextView.OnCountDownListener {
                override fun onFinish() {
                    Log.d("CountDown", "倒计时结束")
                    // data is the response captured when this listener was attached, so the end
                    // check uses the dates of that load; a reload calls requestData again, which
                    // refetches the detail and user info and attaches new handlers.
                    if (System.currentTimeMillis() < (data?.end_date ?: 0L) * 1000) requestData()
                    else vb.content.tvTime.setText("已过期")
                }

                override fun onTick(millisUntilFinished: Long) {
                }

            })
            vb.content.tvTime.start()
            // Only prizes with a non-null shop_goods are listed, which also drops null entries;
            // each row loads that goods image with Glide.
            vb.content.rvPrizePool.linear().setup {
                addType<ActiveRoomDetailEntity.Data.MerchantActivePrize>(R.layout.item_tea_prize_pool_img_layout)
                onBind {
                    getBinding<ItemTeaPrizePoolImgLayoutBinding>().apply {
                        val prize = getModel<ActiveRoomDetailEntity.Data.MerchantActivePrize>()
                        Glide.with(this@TeaActDetailActivity).load(prize.shop_goods?.goods_img?.img_url)
                            .into(ivPrize)
                    }
                }
            }.models = it.data?.merchant_active_prize?.filter { prize ->
                prize?.shop_goods != null
            }
            vb.content.stvRank.setOnClickListener {
                // The ranking is fetched again on every click and handed to ActTeaRankPopup as the
                // response data.
                vm.actIntegralRank(
                    mutableMapOf("merchant_active_id" to activeId.toString())
                ) { it1 ->
                    XPopup.Builder(this)
                        .hasStatusBar(false)
                        .hasShadowBg(false)
                        .hasNavigationBar(false)
                        .asCustom(ActTeaRankPopup(this, it1.data))
                        .show()
                }
            }
            vb.content.tvStart.setOnClickListener {
                // The times are checked again at click time, so a page left open past the start or
                // end still answers correctly; for example, end_date*1000 − now = 0 already counts
                // as ended.
                if (System.currentTimeMillis() < (data?.start_date ?: 0L) * 1000) {
                    //活动没有开始
                    ToastUtils.showShort("活动未开始")
                    return@setOnClickListener
                }
                if ((data?.end_date ?: 0L) * 1000 - System.currentTimeMillis() <= 0) {
                    //活动已结束
                    ToastUtils.showShort("活动已结束")
                } else {
                    //活动进行中
                    startPayTicket(
                        data?.merchant_scene_room?.merchant_scene_room_id.toString(),
                        data?.merchant_scene_room?.hz!!
                    )
                }
            }
        }
        // The user id is read from SPUtils under the key "USERID".
        val userId = SPUtils.getInstance().getString("USERID")
        vm.getUserInfo(userId)
    }

    /**
     * Registers two observers: one keeps userInfo and the balance label current, the other starts
     * a third-party payment whenever buyHzResult reports code 0.
     */
    override fun showData() {
        vm.userInfoResult.observe(this) {
            userInfo = it.data?.userInfo
            vb.topBar.tvHz.text = it.data?.userInfo?.hz.toString()
        }
        vm.buyHzResult.observe(this) {
            if (it.code == 0) {
                // The listener is set before AliPay or WexPay is called, so the callbacks find it;
                // showPay also sets a listener on the same getInstance() object. On success the
                // balance is reloaded and RechargeTipsPopup type 0 shows for 2000 ms; on failure
                // type 1 shows for 2000 ms.
                PayHelper.getInstance().setIPayListener(object : PayHelper.IPayListener {
                    override fun onSuccess() {
                        payDialog?.dismiss()
                        vm.getUserInfo(userInfo?.user_id.toString())
                        XPopup.Builder(this@TeaActDetailActivity)
                            .hasStatusBar(false)
                            .hasShadowBg(false)
                            .hasNavigationBar(false)
                            .asCustom(RechargeTipsPopup(this@TeaActDetailActivity, 0))
                            .show()
                            .delayDismiss(2000)
                    }

                    override fun onFail() {
                        XPopup.Builder(this@TeaActDetailActivity)
                            .hasStatusBar(false)
                            .hasShadowBg(false)
                            .hasNavigationBar(false)
                            .asCustom(RechargeTipsPopup(this@TeaActDetailActivity, 1))
                            .show()
                            .delayDismiss(2000)
                    }

                    override fun onCancel() {

                    }

                })
                // An orderStr selects AliPay, otherwise an appid selects WexPay; with neither
                // present, no payment starts.
                if (it.data?.thirdPayOrderInfo?.orderStr != null) {
                    PayHelper.getInstance().AliPay(
                        this@TeaActDetailActivity,
                        it.data?.thirdPayOrderInfo!!.orderStr.toString()
                    )
                } else if (it.data?.thirdPayOrderInfo?.appid != null) {
                    PayHelper.getInstance().WexPay(it.data?.thirdPayOrderInfo)
                }
            } else {
                ToastUtils.showShort(it.msg!!)
            }
        }

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View?) {
        // ivBack first gives fragmentBackStack() a chance and finishes only when it returns false;
        // ivAddHz posts "$VERSION_CODE|$SEND_OPEN_MALL" to MyApplication.sendUeResult before
        // finishing.
        when (v?.id) {
            R.id.ivBack -> {
                if (!fragmentBackStack()) {
                    finish()
                }
            }

            R.id.ivBackHome -> {
                finish()
            }

            R.id.ivAddHz -> {
                MyApplication.sendUeResult.postValue("$VERSION_CODE|$SEND_OPEN_MALL")
                finish()
            }
        }
    }


    @SuppressLint("SetTextI18n")
    fun startPayTicket(chaChangID: String, hz: Int) {
        runOnUiThread {
            // The balance is captured once here, so a later refresh of userInfo does not change
            // the userHz used by this dialog.
            val userHz = userInfo?.hz?.toInt() ?: return@runOnUiThread
            if (hz == 0) {
                // Both events are posted before finish(), in this order, so their observers
                // receive the room id.
                LiveDataBus.get().with("SEND_ENTER_ACT_TEA").value = chaChangID
                LiveDataBus.get().with("FINISH_TEA_SHOP").value = chaChangID
                finish()
                return@runOnUiThread
            }
            tipsDialog = StartGameDialog.Builder(this)
                .isShowBottomLayout(true)
                .isShowCancelBtn(true).setButtonListener { view ->
                    when (view.id) {
                        R.id.cancel_btn -> {
                            if (userInfo?.hz == null) {
                                return@setButtonListener
                            }
                            //汗铢不足时先弹出充值提示
                            if (userHz >= hz) {
                                vm.viewModelScope.launch {
                                    // When the balance covers the cost, the whole ticket is paid
                                    // in hz; hz 30 with hzNum 10 passes money 3.0.
                                    val price = hz / hzNum!!.toDouble()
                                    val res = vm.payTicket(chaChangID, money = price, hz = hz)
                                    // The entry events and finish() run on the main thread only
                                    // after payTicket returns, and only when it succeeded.
                                    withContext(Dispatchers.Main) {
                                        if (res.isEmpty()) return@withContext
                                        tipsDialog?.dismiss()
                                        LiveDataBus.get()
                                            .with("SEND_ENTER_ACT_TEA").value = chaChangID
                                        LiveDataBus.get().with("FINISH_TEA_SHOP").value = chaChangID
                                        finish()
                                    }
                                }
                            } else {
                                // When the balance is short, a reminder popup leads to showPay.
                                // showPay is also called on every goPayResult emission, and its
                                // isShowing check stops a repeat call from opening a second pay
                                // dialog while one is shown.
                                XPopup.Builder(this)
                                    .hasStatusBar(false)
                                    .hasShadowBg(false)
                                    .hasNavigationBar(false)
                                    .asCustom(ReminderBeforeRechPopup(this) {
                                        showPay(chaChangID, hz, userHz)
                                    })
                                    .show()
                                vm.goPayResult.observe(this) {
                                    showPay(chaChangID, hz, userHz)
                                }
                            }
                        }

                        else -> {
                            tipsDialog?.dismiss()
                        }
                    }
                }
                .create()
            tipsDialog?.show()
            tipsDialog?.binding?.tipsTv?.text = "${hz}汗铢"
        }
    }

    /**
     * 弹出支付方式
     */
    internal fun showPay(sceneRoomId: String, hz: Int, myHz: Int) {
        // Builds PayDialog to pay the shortfall hz − myHz by a chosen third-party method, spending
        // myHz from the balance. It returns at once if the dialog is already showing.
        if (payDialog?.isShowing == true) {
            return
        }
        // 0 means no method chosen, 1 WeChat pay and 2 Alipay, as set by the row click handlers
        // below. The lambdas capture this variable, so the confirm button sees the latest choice.
        var payMethod = 0
        payDialog = PayDialog.Builder(this)
            .isShowBottomLayout(true)
            .isShowCancelBtn(true).setButtonListener { view ->
                when (view.id) {
                    R.id.cancel_btn -> {
                        // The confirm button does nothing until hzNum is known and a method has
                        // been picked.
                        if (hzNum == null) {
                            return@setButtonListener
                        }
                        if (payMethod == 0) {
                            //请选择支付方式
                            return@setButtonListener
                        }
                        // Runs in GlobalScope; the network call stays off the main thread, and all
                        // view and payment work moves to Main through withContext.
                        GlobalScope.launch {
                            // Money owed covers only the missing hz: hz 30, myHz 12 and hzNum 10
                            // give 18 / 10 = 1.8.
                            val price: Double =
                                (hz - myHz) / hzNum!!.toDouble()
                            // The hz taken from the balance, the smaller of myHz and hz. showPay
                            // is reached only when myHz < hz, so it is myHz there.
                            val spendHz =
                                if ((myHz - hz).toDouble() < 0) myHz else hz
                            val resultStr = vm.payTicket(sceneRoomId, payMethod, price, spendHz)
                            // An empty result means payTicket produced nothing, so no dialog
                            // changes.
                            if (resultStr == "") {
                                return@launch
                            }
                            withContext(Dispatchers.Main) {
                                // The response is parsed with fastjson into PayInfoEntity; code 0
                                // starts the payment, and any other code shows msg.
                                val entity = JSONObject.parseObject(
                                    resultStr,
                                    PayInfoEntity::class.java
                                )
                                if (entity.code == 0) {

                                    PayHelper.getInstance()
                                        .setIPayListener(object : PayHelper.IPayListener {
                                            // Only success enters the room, by closing both
                                            // dialogs, posting the two entry events and finishing;
                                            // failure and cancel leave the pay dialog open.
                                            override fun onSuccess() {
                                                payDialog?.dismiss()
                                                tipsDialog?.dismiss()
                                                LiveDataBus.get().with("SEND_ENTER_ACT_TEA").value =
                                                    sceneRoomId
                                                LiveDataBus.get().with("FINISH_TEA_SHOP").value =
                                                    sceneRoomId
                                                finish()
                                            }

                                            override fun onFail() {}

                                            override fun onCancel() {}

                                        })
                                    // Same choice as in showData: orderStr goes to AliPay,
                                    // otherwise appid goes to WexPay.
                                    if (entity.data?.thirdPayOrderInfo?.orderStr != null) {
                                        PayHelper.getInstance().AliPay(
                                            this@TeaActDetailActivity,
                                            entity.data?.thirdPayOrderInfo!!.orderStr.toString()
                                        )
                                    } else if (entity.data?.thirdPayOrderInfo?.appid != null) {
                                        PayHelper.getInstance()
                                            .WexPay(entity.data?.thirdPayOrderInfo)
                                    }
                                } else {
                                    ToastUtils.showShort(entity.msg!!)
                                }
                            }
                        }
                    }

                    else -> {
                        payDialog?.dismiss()
                    }
                }
            }
            .create()
        payDialog?.show()
        payDialog?.binding?.tvHz?.text = "${hz}汗铢"
        payDialog?.binding?.tvMyHz?.text = "${myHz}汗铢"
        if (hzNum != null) {
            // Display prices are rounded HALF_UP to two places: hz 25 with hzNum 3 gives 8.333,
            // shown as ￥8.33, and with myHz 10 the payable amount is 15 / 3 = 5.0. When hzNum is
            // null, neither label is written.
            val price = BigDecimal.valueOf(hz.toDouble() / hzNum!!.toDouble())
                .setScale(2, RoundingMode.HALF_UP).toDouble()
            payDialog?.binding?.tvPrice?.text = "￥$price"

            val payPrice = BigDecimal.valueOf((hz - myHz) / hzNum!!.toDouble())
                .setScale(2, RoundingMode.HALF_UP).toDouble()
            payDialog?.binding?.tvPayPrice?.text = payPrice.toString()
        }
        // The two rows work as a radio pair: each click sets payMethod, checks its own box and
        // clears the other one.
        payDialog?.binding?.llAlipay?.setOnClickListener {
            payMethod = 2
            payDialog?.binding?.cbAlipay?.isChecked = true
            payDialog?.binding?.cbWxpay?.isChecked = false
        }
        payDialog?.binding?.llWxpay?.setOnClickListener {
            payMethod = 1
            payDialog?.binding?.cbAlipay?.isChecked = false
            payDialog?.binding?.cbWxpay?.isChecked = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun requestComplete() {}

}
