/*
 * Builds a form for creating a tea-shop activity: a name, a start/end time window, a notice, and
 * either an open (ticketed or free) or a private (4-character password) type, plus ranked prize
 * rows in a list. The create button runs every check in a fixed order, and the first failure shows
 * a toast and stops. The request is only sent once the user's hz (loaded through requestData and
 * showData) and the base price (loaded by createActiveBaseHz into tvPrice) are both present. A
 * balance that covers the price is submitted with pay_method 0; otherwise a recharge reminder
 * popup is shown, and showPay handles a mixed payment. createActiveRoomAndPay sends the map and
 * hands any returned order to PayHelper.
 */
package com.bellabex.sdk.qqyc.main.teashop

import android.graphics.Color
import android.text.Html
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.databinding.ActivityCreateActBinding
import com.bellabex.sdk.qqyc.dialog.PayDialog
import com.bellabex.sdk.qqyc.dialog.ReminderBeforeRechPopup
import com.bellabex.sdk.qqyc.model.PayInfoEntity
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import com.bellabex.sdk.qqyc.utils.pay.PayHelper
import com.bellabex.sdk.qqyc.utils.setPositiveNumberInputFilter
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.popup.TimePickerPopup
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateActActivity :
    BaseActivity<TeaShopActivityVM, ActivityCreateActBinding>(),
    View.OnClickListener {

    /**
     * Set by the userInfoResult observer in showData and null until that result arrives; while it
     * or its hz is null, the create button returns silently.
     */
    var userInfo: UserInfoEntity.Data.UserInfo? = null

    /**
     * Kept so showPay can refuse to open a second dialog while one is showing, and so its binding
     * fields can be filled after show().
     */
    internal var payDialog: PayDialog? = null

    /**
     * True when the ticket option is highlighted, false after "free" is tapped. It starts true, so
     * an open activity needs a ticket price unless free is chosen; when false, the submitted hz is
     * "0".
     */
    var isFee = true

    /**
     * Read from the launching intent's extras. It is the divisor that turns hz amounts into money
     * in both submit paths and in showPay, e.g. a price of 300 with hzNum 100 gives 3.
     */
    var hzNum: Int = 0

    /**
     * Filled from the server callback and mirrored into tvPrice; the create handler reads
     * tvPrice's text, not this field.
     */
    private var createActiveBaseHz = 0

    override fun initView() {
        vb.tvTitle.text = Html.fromHtml("<i>活动创建</i>")
        vb.ivBack.setOnClickListener(this)
        vb.ivBackHome.setOnClickListener(this)

        val bundle = intent.extras
        hzNum = bundle?.getInt("hzNum", 0)!!

        ImmersionBar.with(this)
            .keyboardEnable(true)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

        vb.etTeaActName.addTextChangedListener(ActNameWatcher())
        vb.etTeaActNotice.addTextChangedListener(ActNoticeWatcher())
        vb.etPwd.addTextChangedListener(PwdWatcher())

        // Only visibility changes here; isFee is left as it was. INVISIBLE keeps each hidden
        // view's space, so the layout does not shift when switching.
        vb.rgAct.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbOpen) {
                vb.tvTip7.visibility = View.INVISIBLE
                vb.etPwd.visibility = View.INVISIBLE
                vb.tvTip6.visibility = View.VISIBLE
                vb.tvAdmissionFee.visibility = View.VISIBLE
                vb.tvFree.visibility = View.VISIBLE
            } else if (checkedId == R.id.rbPrivate) {
                vb.tvTip7.visibility = View.VISIBLE
                vb.etPwd.visibility = View.VISIBLE
                vb.tvTip6.visibility = View.INVISIBLE
                vb.tvAdmissionFee.visibility = View.INVISIBLE
                vb.tvFree.visibility = View.INVISIBLE
            }
        }

        // Highlights the ticket option, sets isFee, then asks for a price. The confirm callback
        // keeps the previous text on empty input and rejects values above 10000 with a toast; any
        // other input becomes the button's text and is checked again on submit.
        vb.tvAdmissionFee.setOnClickListener {
            vb.tvAdmissionFee.setBackgroundResource(R.drawable.bg_confim_btn)
            vb.tvAdmissionFee.setTextColor(Color.parseColor("#EED7B5"))
            vb.tvAdmissionFee.setHintTextColor(Color.parseColor("#EED7B5"))
            vb.tvFree.setBackgroundResource(R.drawable.shape_free)
            vb.tvFree.setTextColor(Color.parseColor("#222120"))
            isFee = true

            val feePopup = XPopup.Builder(this@CreateActActivity)
                .isViewMode(true)
                .asInputConfirm("门票", "请输入大于0的汗铢") { text ->
                    if (text.isNotEmpty()) {
                        val count = text.toIntOrNull() ?: 0
                        if (count < 0) {
                            ToastUtils.showShort("门票价格不能为负数")
                            return@asInputConfirm
                        }
                        if (count > 10000) {
                            ToastUtils.showShort("门票价格不能超过10000汗铢")
                            return@asInputConfirm
                        }
                        vb.tvAdmissionFee.text = text
                    }
                }

            feePopup.show()
            // The filter and numeric keyboard limit what can be typed, but the range check in the
            // confirm callback above still applies.
            feePopup.findViewById<EditText>(R.id.et_input).setPositiveNumberInputFilter()
            feePopup.findViewById<EditText>(R.id.et_input).inputType = InputType.TYPE_CLASS_NUMBER
        }

        // Only restyles and clears isFee; the earlier ticket text stays on tvAdmissionFee but is
        // no longer sent.
        vb.tvFree.setOnClickListener {
            vb.tvFree.setBackgroundResource(R.drawable.bg_confim_btn)
            vb.tvFree.setTextColor(Color.parseColor("#EED7B5"))
            vb.tvAdmissionFee.setBackgroundResource(R.drawable.shape_free)
            vb.tvAdmissionFee.setTextColor(Color.parseColor("#222120"))
            isFee = false
        }

        // The picker range runs from the current moment to the year 2100, so past start times
        // cannot be picked here. Submit still rechecks that the start lies in the future, because
        // time passes between picking and submitting.
        vb.tvStartTime.setOnClickListener {

            val endDate = Calendar.getInstance()
            endDate.set(Calendar.YEAR, 2100)
            val selectDialog: TimePickerPopup = TimePickerPopup(this@CreateActActivity)
                .setDateRange(
                    Calendar.getInstance(),
                    endDate
                ).setTimePickerListener(StartTimeListener(this@CreateActActivity))
            selectDialog.setMode(TimePickerPopup.Mode.YMDHMS)

            XPopup.Builder(this@CreateActActivity)
                .isViewMode(true)
                .asCustom(selectDialog)
                .show()

        }

        vb.tvEndTime.setOnClickListener {
            // The end picker's lower bound is parsed from tvStartTime's text, so there must be a
            // start time first. TimeUtils.string2Millis uses its default pattern, so that text has
            // to match it.
            if (vb.tvStartTime.text.toString().isEmpty()) {
                ToastUtils.showShort("请先选择开始时间")
                return@setOnClickListener
            }

            val startTime = TimeUtils.string2Millis(vb.tvStartTime.text.toString())

            val startDate = Calendar.getInstance()
            startDate.timeInMillis = startTime

            val endDate = Calendar.getInstance()
            endDate.set(Calendar.YEAR, 2100)
            val selectDialog: TimePickerPopup = TimePickerPopup(this@CreateActActivity)
                .setDateRange(
                    startDate,
                    endDate
                ).setTimePickerListener(EndTimeListener(startTime, this@CreateActActivity))
            selectDialog.setMode(TimePickerPopup.Mode.YMDHMS)

            XPopup.Builder(this@CreateActActivity)
                .isViewMode(true)
                .asCustom(selectDialog)
                .show()

        }

        // Each row is a PrizeBean. Taps on the two rank fields, the two prize fields and the
        // delete icon all go to one RankClickHandler, which is given both this activity and the
        // list's adapter.
        vb.rvPrize.linear().setup {
            addType<PrizeBean>(R.layout.item_prize_setting_layout)
            onBind(PrizeBindListener(this))
            onClick(
                R.id.tvRankStart,
                R.id.tvRankEnd,
                R.id.tvRankPrize,
                R.id.tvRankHzPrize,
                R.id.ivDel,
                block = RankClickHandler(this@CreateActActivity, this)
            )
        }

        vb.tvAddPrize.setOnClickListener {
            // The new row has every field null, so submitting before its ranks and a prize are set
            // is rejected.
            vb.rvPrize.addModels(listOf(PrizeBean()))
            vb.rvPrize.bindingAdapter.notifyDataSetChanged()
        }

        vm.createActiveBaseHz(mutableMapOf()) {
            createActiveBaseHz = it.data?.createActiveBaseHz!!
            vb.tvPrice.text = createActiveBaseHz.toString()
        }

        vb.tvCreateAct.setOnClickListener {

            val actName = vb.etTeaActName.text.toString()
            val startTime = vb.tvStartTime.text.toString()
            val endTime = vb.tvEndTime.text.toString()
            val actNotice = vb.etTeaActNotice.text.toString()
            // Any checked id other than rbOpen, including none at all, counts as type 2 (private).
            var actType = if (vb.rgAct.checkedRadioButtonId == R.id.rbOpen) 1 else 2

            if (actName.isEmpty()) {
                ToastUtils.showShort("请输入活动名称")
                return@setOnClickListener
            }

            if (actName.length > 20) {
                ToastUtils.showShort("活动名称不能超过20个字符")
                return@setOnClickListener
            }

            if (startTime.isEmpty()) {
                ToastUtils.showShort("请选择开始时间")
                return@setOnClickListener
            }

            if (endTime.isEmpty()) {
                ToastUtils.showShort("请选择结束时间")
                return@setOnClickListener
            }

            // Both texts go through the same default TimeUtils pattern that the pickers' output is
            // read with.
            val startTimeMillis = TimeUtils.string2Millis(startTime)
            val endTimeMillis = TimeUtils.string2Millis(endTime)

            if (startTimeMillis <= System.currentTimeMillis()) {
                ToastUtils.showShort("开始时间必须大于当前时间")
                return@setOnClickListener
            }

            if (endTimeMillis <= startTimeMillis) {
                ToastUtils.showShort("结束时间必须大于开始时间")
                return@setOnClickListener
            }

            // The interval is in milliseconds. For example, 10:00 to 10:30 gives 1,800,000, which
            // is below 3,600,000 and is rejected; 7 days is 604,800,000, which still fits in Int
            // arithmetic.
            val timeInterval = endTimeMillis - startTimeMillis
            if (timeInterval < 60 * 60 * 1000) {
                ToastUtils.showShort("活动时长不能少于1小时")
                return@setOnClickListener
            }

            if (timeInterval > 7 * 24 * 60 * 60 * 1000) {
                ToastUtils.showShort("活动时长不能超过7天")
                return@setOnClickListener
            }

            if (actNotice.length > 200) {
                ToastUtils.showShort("活动公告不能超过200个字符")
                return@setOnClickListener
            }

            // Computed for both types but only sent for type 1.
            val hz = if (isFee) vb.tvAdmissionFee.text.toString() else "0"
            // Only an open activity with a ticket chosen is checked. "0" passes, because only
            // negative values and values above 10000 are refused.
            if (actType == 1 && isFee) {
                val inputText = vb.tvAdmissionFee.text
                if (inputText.isEmpty()) {
                    ToastUtils.showShort("请输入门票价格")
                    return@setOnClickListener
                } else {
                    val count = hz.toIntOrNull() ?: 0
                    if (count < 0) {
                        ToastUtils.showShort("门票价格不能为负数")
                        return@setOnClickListener
                    }
                    if (count > 10000) {
                        ToastUtils.showShort("门票价格不能超过10000汗铢")
                        return@setOnClickListener
                    }
                }
            }

            if (actType == 2) {
                val pwd = vb.etPwd.text.toString()
                if (pwd.isEmpty()) {
                    ToastUtils.showShort("请输入密码")
                    return@setOnClickListener
                }
                // The length must be exactly 4, counted in characters.
                if (pwd.length != 4) {
                    ToastUtils.showShort("密码长度必须4位")
                    return@setOnClickListener
                }
            }

            // Each entry is a map holding start_rank, end_rank and one prize key; this list is
            // sent as "prize".
            val prize = mutableListOf<Any>()

            val prizeRows = vb.rvPrize.models
            // Overlap is recorded instead of returned at once, so a later row's missing prize or
            // bad hz is reported before any overlap.
            var hasCover = false
            if (prizeRows != null) {
                for (item in prizeRows) {
                    if (item is PrizeBean) {
                        val startRank = item.start_rank
                        val endRank = item.end_rank
                        if (startRank != null && endRank != null) {
                            if (endRank < startRank) {
                                ToastUtils.showShort("结束排名不能小于开始排名")
                                return@setOnClickListener
                            }
                            // A row sharing a rank with any earlier row overlaps it, in whatever
                            // order the rows are listed. For example, 1–3 then 3–5 is flagged
                            // because both hold 3, and 4–6 then 1–2 is not.
                            if (prize.any { startRank <= ((it as Map<*, *>)["end_rank"] as Int) && (it["start_rank"] as Int) <= endRank }) {
                                hasCover = true
                            }
                            // A row needs a goods item or an hz prize. When both are set, only
                            // goods_id is sent (see below).
                            if (item.goods_id == null && item.prize_hz == null) {
                                ToastUtils.showShort("请先选择好奖品")
                                return@setOnClickListener
                            }
                            if (item.prize_hz != null) {
                                // The bounds are inclusive: 0 and 100000 both pass.
                                if (item.prize_hz!! < 0 || item.prize_hz!! > 100000) {
                                    ToastUtils.showShort("奖品汗铢不能为负数且不能超过100000")
                                    return@setOnClickListener
                                }
                            }

                            // 收集表单数据
                            val formData = mutableMapOf<String, Any>()
                            formData["start_rank"] = startRank
                            formData["end_rank"] = endRank
                            if (item.goods_id == null) {
                                formData["prize_hz"] = item.prize_hz!!
                            } else {
                                formData["goods_id"] = item.goods_id!!
                            }

                            prize.add(formData)
                        } else {
                            // A row missing either rank blocks the whole submission, even if every
                            // other row is complete.
                            ToastUtils.showShort("请先选择好排名")
                            return@setOnClickListener
                        }
                    }
                }
            }
            if (hasCover) {
                ToastUtils.showShort("排名范围不能重叠")
                return@setOnClickListener
            }

            // This is the base price text set by the createActiveBaseHz callback.
            val createPrice = vb.tvPrice.text.toString()

            val data = mutableMapOf<String, Any>()
            data["active_name"] = actName
            data["start_date"] = startTime
            data["end_date"] = endTime
            data["notice"] = actNotice
            data["active_type"] = actType.toString()
            data["prize"] = prize
            // Open activities carry hz and private ones carry pwd, never both.
            if (actType == 1) {
                data["hz"] = hz.toString()
            } else {
                data["pwd"] = vb.etPwd.text.toString()
            }
            // Nothing is submitted until the balance and the base price have loaded.
            if (userInfo?.hz == null || createPrice.isEmpty()) return@setOnClickListener
            // Both sides are compared as Int. The reminder popup receives the price and the map,
            // which at this point has no pay_method, spend_hz or money; submission stops here.
            if (userInfo?.hz.toString().toInt() < createPrice.toInt()) {
                XPopup.Builder(this@CreateActActivity)
                    .hasStatusBar(false)
                    .hasShadowBg(false)
                    .hasNavigationBar(false)
                    .asCustom(
                        ReminderBeforeRechPopup(
                            this@CreateActActivity,
                            RechargeReminderAction(this@CreateActActivity, createPrice, data)
                        )
                    )
                    .show()
                return@setOnClickListener
            }

            // The balance covers the price, so all of it is spent in hz. money uses Int division:
            // 350 / 100 gives 3, not 3.5.
            data["pay_method"] = 0
            data["spend_hz"] = createPrice
            data["money"] = (createPrice.toInt() / hzNum)
            // createActiveRoomAndPay switches to Main itself for parsing and UI, so launching in
            // this scope is enough.
            vm.viewModelScope.launch {
                createActiveRoomAndPay(data)
            }

        }

    }

    /**
     * hz is the full price and myHz the user's balance. The whole balance is spent and the rest is
     * paid as money. For example, hz 500, myHz 200 and hzNum 100 give money 3.0, a price of "￥5.0"
     * and a pay price of "3.0".
     */
    fun showPay(hz: Int, myHz: Int, data: MutableMap<String, Any>) {
        if (payDialog?.isShowing == true) return
        // Captured by the row listeners and the button lambda. It stays 0 until llAlipay (2) or
        // llWxpay (1) is tapped, and the pay button does nothing while it is 0.
        var payMethod = 0
        payDialog = PayDialog.Builder(this@CreateActActivity)
            .isShowBottomLayout(true)
            .isShowCancelBtn(true)
            .setButtonListener { view ->
                if (view.id == R.id.cancel_btn) {
                    // 点击立即支付按钮
                    if (payMethod == 0) return@setButtonListener
                    // Unlike the full-balance path, money here is a Double. The dialog stays open
                    // after submitting.
                    data["pay_method"] = payMethod
                    data["spend_hz"] = myHz
                    data["money"] = (hz - myHz).toDouble() / hzNum
                    vm.viewModelScope.launch {
                        createActiveRoomAndPay(data)
                    }
                } else {
                    // 点击关闭按钮
                    payDialog?.dismiss()
                }
            }
            .create()
        payDialog?.show()
        // These bindings are set only after show().
        payDialog?.binding?.tvHz?.text = "${hz}汗铢"
        payDialog?.binding?.tvMyHz?.text = "${myHz}汗铢"

        // Both amounts are rounded HALF_UP to 2 decimals and then turned back into Double, so
        // trailing zeros drop: 5.00 shows as 5.0 and 333/100 shows as 3.33.
        payDialog?.binding?.tvPrice?.text =
            "￥${BigDecimal.valueOf(hz.toDouble() / hzNum).setScale(2, RoundingMode.HALF_UP).toDouble()}"
        payDialog?.binding?.tvPayPrice?.text =
            BigDecimal.valueOf((hz - myHz).toDouble() / hzNum)
                .setScale(2, RoundingMode.HALF_UP).toDouble()
                .toString()

        // 设置支付方式选择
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

    /**
     * Creates the activity room and, when the server returns an order,
     * starts Alipay or WeChat pay on the main thread.
     */
    internal suspend fun createActiveRoomAndPay(data: MutableMap<String, Any>) {
        // createActiveRoom suspends and returns the raw response text; an empty result ends here
        // with no message to the user.
        val res = vm.createActiveRoom(data)
        if (res == "") return

        withContext(Dispatchers.Main) {
            // fastjson parsing and every branch below run on Main because they touch views and
            // start payment UI.
            val payInfoEntity = JSONObject.parseObject(res, PayInfoEntity::class.java)
            if (payInfoEntity.code == 0) {
                // The listener is registered before either payment call, so results from either
                // path reach PayResultListener.
                PayHelper.getInstance().setIPayListener(
                    PayResultListener(this@CreateActActivity))
                // orderStr selects Alipay; otherwise appid selects WeChat; with neither (paid from the
                // balance alone) the room is already created.
                if (payInfoEntity.data?.orderStr != null) {
                    PayHelper.getInstance().AliPay(this@CreateActActivity,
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
                    PayResultListener(this@CreateActActivity).onSuccess()
                }
            } else {
                // A non-zero code shows the server's msg as a toast, and no payment is started.
                ToastUtils.showShort(payInfoEntity.msg!!)
            }
        }
    }


    override fun requestData() {
        // The user id stored under "USERID" drives getUserInfo; its result reaches userInfo
        // through the observer in showData.
        val user = SPUtils.getInstance().getString("USERID")
        vm.getUserInfo(user)
    }

    override fun requestComplete() {
    }

    override fun showData() {
        vm.userInfoResult.observe(this) {
            // Each emission replaces userInfo, so a response without data sets it back to null and
            // blocks submission again.
            userInfo = it.data?.userInfo
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                // finish() runs only when fragmentBackStack() returns false; the home icon
                // finishes unconditionally.
                if (!fragmentBackStack()) {
                    finish()
                }
            }
            R.id.ivBackHome -> {
                finish()
            }
            else -> {

            }
        }
    }




    /**
     * One prize row. Ranks are inclusive bounds, as the overlap test shows, and a row carries
     * either goods_id or prize_hz. goods_img is never copied into the submitted map.
     */
    data class PrizeBean(
        var start_rank: Int? = null,
        var end_rank: Int? = null,
        var goods_id: Int? = null,
        var prize_hz: Int? = null,
        var goods_img: String? = null
    )

    override fun onDestroy() {
        super.onDestroy()

    }
}
