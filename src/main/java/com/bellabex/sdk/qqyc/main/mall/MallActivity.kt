/*
 * Shows a three-column shop grid and starts purchases from it. The grid lists either currency
 * packages or goods, and two tabs switch between them. requestData fires three view-model
 * requests, and showData observes their results to fill the two lists and the balance in the top
 * bar. A tapped package opens a PayDialog and a tapped good opens a PayGoodPopup. Purchase results
 * either finish at once or go through PayHelper, whose callbacks refresh the user info and show a
 * result popup. The click handlers and observers share the fields userInfo, hzNum, payDialog and
 * payGoodPop.
 */
package com.bellabex.sdk.qqyc.main.mall

import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.bumptech.glide.Glide
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.databinding.ActivityMallBinding
import com.bellabex.sdk.qqyc.databinding.ItemMallLayoutBinding
import com.bellabex.sdk.qqyc.dialog.PayDialog
import com.bellabex.sdk.qqyc.dialog.PayGoodPopup
import com.bellabex.sdk.qqyc.dialog.RechargeTipsPopup
import com.bellabex.sdk.qqyc.model.GoodListEntity
import com.bellabex.sdk.qqyc.model.PackageListEntity
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import com.bellabex.sdk.qqyc.utils.pay.PayHelper
import com.lxj.xpopup.XPopup

class MallActivity : BaseActivity<MallActivityVM, ActivityMallBinding>(), View.OnClickListener {
    /**
     * Only stored when goodsResult arrives; it reaches the grid only when the prop tab is tapped.
     */
    private var goodList: List<GoodListEntity.Data.Goods?>? = null
    private var packageList: List<PackageListEntity.Data.Package?>? = null

    var payDialog: PayDialog? = null
    private var payGoodPop: PayGoodPopup? = null
    var userInfo: UserInfoEntity.Data.UserInfo? = null

    var hzNum: Int? = null

    override fun initView() {
        vb.llMallHz.setOnClickListener(this)
        vb.llMallProp.setOnClickListener(this)
        vb.topBar.ivBack.setOnClickListener(this)
        vb.topBar.ivBackHome.setOnClickListener(this)
        vb.topBar.ivAddHz.visibility = View.GONE
        (vb.topBar.ivAddHz.parent as View).visibility = View.GONE // with the word beside it
        // With extras present but no "hzNum" key this yields 0. It stays null only when the intent
        // carries no extras at all.
        hzNum = intent.extras?.getInt("hzNum")

        ImmersionBar.with(this).keyboardEnable(true).hideBar(BarHide.FLAG_HIDE_BAR).init()

        val models = arrayListOf<Any>()
        vb.rvMall.grid(3).divider {
            orientation = DividerOrientation.GRID
            setMargin(15, 15, true)
            setDivider(15, true)
        }.setup {
            // Both model types use the same item layout, so onBind decides per model which views
            // get which values.
            addType<GoodListEntity.Data.Goods>(R.layout.item_mall_layout)

            addType<PackageListEntity.Data.Package>(R.layout.item_mall_layout)

            onBind {
                val binding = getBinding<ItemMallLayoutBinding>()
                when (val item = getModel<Any>()) {
                    is PackageListEntity.Data.Package -> {
                        // For a package, tvPrice shows the price, while for a good (below) it
                        // shows the name and the image goes into ivProp.
                        binding.tvHz.text = "${item.hz}"
                        binding.tvPrice.text = "${item.price}"
                    }

                    is GoodListEntity.Data.Goods -> {
                        binding.tvHz.text = "${item.hz}"
                        binding.tvPrice.text = "${item.name}"
                        Glide.with(this@MallActivity)
                            .load(item.goods_img?.img_url)
                            .into(binding.ivProp)
                    }
                }
            }

            // Only taps on ivBottomBg start a purchase, and the bound model's type picks which
            // purchase flow opens.
            onClick(R.id.ivBottomBg) {
                when (val item = getModel<Any>()) {
                    is PackageListEntity.Data.Package -> {
                        payHz(item = item)
                    }

                    is GoodListEntity.Data.Goods -> {
                        payGood(model = item)
                    }
                }
            }
        }.models = models
    }

    /**
     * A new popup is built on each tap and kept in payGoodPop so that buyGoodResult can dismiss it
     * after payment.
     */
    fun payGood(model: GoodListEntity.Data.Goods) {
        payGoodPop =
            PayGoodPopup(this, good = model, hzNum = hzNum, userInfo = userInfo, vm)
        XPopup.Builder(this@MallActivity).hasStatusBar(false)
            .hasShadowBg(false).hasNavigationBar(false)
            .asCustom(payGoodPop).show()
    }

    fun payHz(item: PackageListEntity.Data.Package) {
        // Shared by the closures below: 0 means nothing chosen yet, 2 is set by the llAlipay row
        // and 1 by the llWxpay row.
        var payMethod = 0
        payDialog = PayDialog.Builder(this).isShowBottomLayout(true).isShowCancelBtn(true)
            .setButtonListener {
                // cancel_btn is the button that submits the order. For example, tapping the
                // llWxpay row and then this button sends pay_method 1 with this package's id.
                if (it.id == R.id.cancel_btn) {
                    // The order is silently ignored until user info has loaded and a payment row
                    // was tapped.
                    if (userInfo?.hz == null) return@setButtonListener
                    if (payMethod == 0) return@setButtonListener

                    vm.buyHz(
                        mutableMapOf<String, Any>().apply {
                            put("user_id", "${userInfo?.user_id}")
                            put("package_id", "${item.package_id}")
                            put("pay_method", payMethod)
                        }
                    )
                } else {
                    payDialog?.dismiss()
                }
            }.create()

        // Texts and row listeners are set on the binding after show().
        payDialog?.show()

        payDialog?.binding?.tvHz?.text = "${item.hz}汗铢"
        payDialog?.binding?.llMyHz?.visibility = View.GONE
        // Both price fields are filled only when the package's hz is non-null. tvPrice gets a "￥"
        // prefix, while tvPayPrice shows the bare price.
        item.hz?.let {
            payDialog?.binding?.tvPrice?.text = "￥${item.price}"
            payDialog?.binding?.tvPayPrice?.text = "${item.price}"
        }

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

    override fun requestData() {
        vm.getGoodsList(
            mutableMapOf<String, Any>().apply {
                put("good_category_id", "1")
                // The sort rule is sent as a JSON text inside a single string parameter.
                put("sort", "{\"sort\":\"desc\",\"hz\":\"desc\"}")
            }
        )
        vm.getPackageList(mutableMapOf<String, Any>().apply {})
        // The first load reads the user id from SPUtils, while refreshes after payment use
        // userInfo.user_id.
        vm.getUserInfo(SPUtils.getInstance().getString("USERID"))
    }

    override fun showData() {
        // Storing userInfo here is what lets payHz submit orders and lets later refreshes use its
        // user_id.
        vm.userInfoResult.observe(this) {
            userInfo = it.data?.userInfo
            vb.topBar.tvHz.text = "${it.data?.userInfo?.hz}"
        }

        vm.goodsResult.observe(this) {
            goodList = it.data?.goodsList
        }

        vm.packageResult.observe(this) {
            packageList = it.data?.packageList
            // The grid is reset to packages whenever this result arrives, whichever tab is
            // currently highlighted.
            vb.rvMall.models = packageList
        }

        vm.buyHzResult.observe(this) {
            // Only code 0 starts payment. Any other code, including null, shows the server message
            // as a toast.
            if (it.code != null && it.code == 0) {
                // The listener is registered before the payment call below, so the result
                // callbacks close the dialog and update the balance here.
                PayHelper.getInstance().setIPayListener(object : PayHelper.IPayListener {
                    override fun onSuccess() {
                        payDialog?.dismiss()
                        vm.getUserInfo("${userInfo?.user_id}")
                        XPopup.Builder(this@MallActivity).hasStatusBar(false)
                            .hasShadowBg(false).hasNavigationBar(false)
                            .asCustom(RechargeTipsPopup(this@MallActivity, 0)).show()
                            .delayDismiss(2000L)
                    }

                    override fun onFail() {
                        XPopup.Builder(this@MallActivity).hasStatusBar(false)
                            .hasShadowBg(false).hasNavigationBar(false)
                            .asCustom(RechargeTipsPopup(this@MallActivity, 1)).show()
                            .delayDismiss(2000L)
                    }

                    // On cancel nothing happens, so the pay dialog stays open for another attempt.
                    override fun onCancel() {}

                })
                // An order string selects AliPay. Without one, an appid selects WexPay, and if
                // neither is present no payment starts.
                it.data?.thirdPayOrderInfo?.orderStr?.run {
                    PayHelper.getInstance().AliPay(this@MallActivity, this.toString())
                } ?: kotlin.run {
                    it.data?.thirdPayOrderInfo?.appid?.run {
                        PayHelper.getInstance().WexPay(it.data!!.thirdPayOrderInfo)
                    }
                }
            } else {
                ToastUtils.showShort(it.msg!!)
            }
        }

        vm.buyGoodResult.observe(this){
            // pay_method is compared as the string "0". Any other value, and a missing order, goes
            // through the third-party flow.
            if (it?.data?.orderInfo?.pay_method == "0"){
                // no third-party payment step: refresh the balance and show success
                vm.getUserInfo("${userInfo?.user_id}")
                payGoodPop?.dismiss()
                XPopup.Builder(this@MallActivity).hasStatusBar(false)
                    .hasShadowBg(false).hasNavigationBar(false)
                    .asCustom(RechargeTipsPopup(this@MallActivity, 0)).show()
                    .delayDismiss(2000L)
            }else{
                // Same payment flow as buyHzResult, except that success dismisses the goods popup
                // instead of the pay dialog.
                PayHelper.getInstance().setIPayListener(object : PayHelper.IPayListener {
                    override fun onSuccess() {
                        payGoodPop?.dismiss()
                        vm.getUserInfo("${userInfo?.user_id}")
                        XPopup.Builder(this@MallActivity).hasStatusBar(false)
                            .hasShadowBg(false).hasNavigationBar(false)
                            .asCustom(RechargeTipsPopup(this@MallActivity, 0)).show()
                            .delayDismiss(2000L)
                    }

                    override fun onFail() {
                        XPopup.Builder(this@MallActivity).hasStatusBar(false)
                            .hasShadowBg(false).hasNavigationBar(false)
                            .asCustom(RechargeTipsPopup(this@MallActivity, 1)).show()
                            .delayDismiss(2000L)
                    }

                    override fun onCancel() {}

                })
                it.data?.thirdPayOrderInfo?.orderStr?.run {
                    PayHelper.getInstance().AliPay(this@MallActivity, this.toString())
                } ?: kotlin.run {
                    it.data?.thirdPayOrderInfo?.appid?.run {
                        PayHelper.getInstance().WexPay(it.data!!.thirdPayOrderInfo)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Both back icons close the screen. The two tabs swap highlight and alpha, 1 for the selected
     * tab and 0.5 for the other, and replace the grid's models.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack, R.id.ivBackHome -> {
                finish()
            }

            R.id.llMallHz -> {
                vb.llMallHz.setBackgroundResource(R.drawable.bg_mall_tab_select)
                vb.ivMallHz.alpha = 1f
                vb.tvMallHz.alpha = 1f
                vb.llMallProp.setBackgroundResource(R.color.color_00000000)
                vb.ivMallProp.alpha = 0.5f
                vb.tvMallProp.alpha = 0.5f
                // packageList may still be null if its response has not arrived, leaving the grid
                // without data.
                vb.rvMall.models = packageList
            }

            R.id.llMallProp -> {
                vb.llMallProp.setBackgroundResource(R.drawable.bg_mall_tab_select)
                vb.ivMallProp.alpha = 1f
                vb.tvMallProp.alpha = 1f
                vb.llMallHz.setBackgroundResource(R.color.color_00000000)
                vb.ivMallHz.alpha = 0.5f
                vb.tvMallHz.alpha = 0.5f
                // goodList is filled only by goodsResult, so this shows the goods loaded by
                // requestData with category "1".
                vb.rvMall.models = goodList
            }
        }
    }

    /**
     * Left empty; all list and balance updates happen in the showData observers.
     */
    override fun requestComplete() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
