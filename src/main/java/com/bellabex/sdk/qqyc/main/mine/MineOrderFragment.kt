/*
 * Shows the signed-in user's orders in four status tabs, draws each order row, and lets the user
 * cancel an order, edit its address, confirm receipt or copy the waybill number. Clicking a tab
 * sets orderType and calls getOrderList, which sends user_id and status to the view model.
 * showData observes the list, cancel and confirm results, fills the recycler and reloads after
 * each action. orderType is shared by the row click handler, onBind and the request, so rows and
 * buttons follow whichever tab is current when they are bound or clicked. The adapter built in
 * initView must exist before the list observer assigns models.
 */
package com.bellabex.sdk.qqyc.main.mine

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.base.BaseFragment
import com.bellabex.sdk.qqyc.databinding.FragmentMineOrderLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemOrderLayoutBinding
import com.bellabex.sdk.qqyc.dialog.TipsDialog
import com.bellabex.sdk.qqyc.model.OrderListEntity

class MineOrderFragment : BaseFragment<MineActivityVM, FragmentMineOrderLayoutBinding>(), View.OnClickListener {

    /**
     * The host activity after the cast; it is used to open the address edit page in
     * fragmentContainer.
     */
    lateinit var baseActivity: BaseActivity<*, *>
    /**
     * The current tab, as set in onClick: 0 pending pay, 1 pending shipment, 2 shipped, 3
     * completed. It is sent as the request's "status".
     */
    var orderType = 0
    /**
     * Kept in a field so the dialog's own button listener can dismiss it; each click replaces it
     * with a new dialog.
     */
    var tipsDialog: TipsDialog? = null
    /**
     * Read once in initView from SPUtils key "USERID"; it stays empty when nothing is stored.
     */
    var currentUserId: String = ""

    override fun initView() {

        // The cast throws if the host activity is not a BaseActivity.
        baseActivity = activity as BaseActivity<*, *>
        currentUserId = SPUtils.getInstance().getString("USERID", "")
        vb.tvPendingShipment.setOnClickListener(this)
        vb.tvShipped.setOnClickListener(this)
        vb.tvCompleted.setOnClickListener(this)
        vb.tvPendingPay.setOnClickListener(this)

        vb.rvOrder.linear().setup {
            addType<OrderListEntity.Data.Order>(R.layout.item_order_layout)
            // One handler serves three row views and branches on the clicked id; the model is the
            // order bound to that row.
            onClick(R.id.tvLeftBtn, R.id.tvRightBtn, R.id.tvNamePhone) {
                val binding = getBinding<ItemOrderLayoutBinding>()
                val model = getModel<OrderListEntity.Data.Order>()
                when (it) {
                    R.id.tvNamePhone -> {
                        // On tab 1 this view holds the receiver's name and phone, so copying
                        // applies only on other tabs, where it is labelled as the copy action for
                        // the waybill number.
                        if (orderType != 1) {
                            ClipboardUtils.copyText(model.logistics_num)
                            ToastUtils.showShort("运单号已复制")
                        }
                    }
                    R.id.tvLeftBtn -> {
                        // The "确定" text goes on the cancel button, so cancel_btn is the one that
                        // sends the request; any other button only closes the dialog.
                        tipsDialog = TipsDialog.Builder(activity).setTips("确认取消订单", "")
                            .isShowBottomLayout(true).isShowCancelBtn(true).setConfirmText("取消", "")
                            .setCancelText("确定", "").setButtonListener {
                                when (it.id) {
                                    R.id.cancel_btn -> vm.cancelOrder(mutableMapOf<String, Any>().apply {
                                        // The server receives the order id as a string; the cancel
                                        // observer then reloads the current tab.
                                        this["order_id"] = model.order_id.toString()
                                    })
                                }
                                // Runs for every button, so the dialog closes whether or not a
                                // request was sent.
                                tipsDialog?.dismiss()
                            }.create()
                        tipsDialog?.show()
                    }
                    R.id.tvRightBtn -> {
                        // Tabs 0 and 3 have no branch here; onBind also hides the right button on
                        // those tabs.
                        when (orderType) {
                            1 -> {
                                // 当为未发货 -> 修改收货地址
                                baseActivity.setJumpPage(
                                    R.id.fragmentContainer,
                                    MineOrderEditFragment(model.order_id.toString())
                                )
                            }
                            // On tab 2 confirmation uses the same dialog pattern, with the
                            // "确定"-labelled cancel_btn sending confirmOrder.
                            2 -> {
                                //当为待收货 -> 确认收货
                                tipsDialog = TipsDialog.Builder(activity).setTips("确认收货", "")
                                    .isShowBottomLayout(true).isShowCancelBtn(true).setConfirmText("取消", "")
                                    .setCancelText("确定", "").setButtonListener {
                                        when (it.id) {
                                            R.id.cancel_btn -> vm.confirmOrder(mutableMapOf<String, Any>().apply {
                                                this["order_id"] = model.order_id.toString()
                                            })
                                        }
                                        tipsDialog?.dismiss()
                                    }.create()
                                tipsDialog?.show()
                            }
                        }
                    }
                }
            }
            // Rows are recycled, so each branch sets the visibility of every view it depends on;
            // otherwise a value left by another order or tab would remain.
            onBind {
                val binding = getBinding<ItemOrderLayoutBinding>()
                val model = getModel<OrderListEntity.Data.Order>()
                binding.tvOrderNo.text = "订单编号：${model.order_no}"
                // Dashes become slashes and the last three characters are dropped, so "YYYY-MM-DD
                // hh:mm:ss" shows as "YYYY/MM/DD hh:mm". replace keeps the length, which is why
                // the original length can be used to cut.
                binding.tvDate.text = "下单时间：${model.created_at?.replace("-", "/")?.substring(0, model.created_at!!.length - 3)}"
                // hz must be non-null, or binding the row throws.
                val totalPrice: Int = model.hz!!.toInt()
                binding.tvPordName.text = model.type_name
                binding.tvNum.text = "x${model.num}"
                binding.tvTotal.text = "共计：${totalPrice}汗铢"
                binding.tvAmount.text = "余额支付：${model.withhold_hz}汗铢"
                binding.tvPayPrice.text = "实付：¥${model.money}"
                // A non-null province is taken to mean the order has a delivery address to show.
                if (model.province != null) {
                    when (orderType) {
                        // Tabs 0 and 1 share the address text and the cancel button. Tab 0 hides
                        // the address block and shows the prices, and tab 1 does the reverse.
                        // INVISIBLE keeps the layout space, so the row height does not change.
                        1, 0 -> {
                            binding.tvNamePhone.text = "收货人:${model.name}   ${model.mobile}"
                            binding.tvTipAddr.text = "收货地址"
                            binding.tvAddr.text = "${model.province?.city_name}${model.city?.city_name}${model.district?.city_name}${model.address}"
                            binding.tvLeftBtn.visibility = View.VISIBLE
                            binding.tvRightBtn.text = "修改"
                            if (orderType == 0) {
                                binding.tvTipAddr.visibility = View.INVISIBLE
                                binding.tvNamePhone.visibility = View.INVISIBLE
                                binding.tvAddr.visibility = View.INVISIBLE
                                binding.tvTotal.visibility = View.VISIBLE
                                binding.tvAmount.visibility = View.VISIBLE
                                binding.tvPayPrice.visibility = View.VISIBLE
                            } else {
                                binding.tvTipAddr.visibility = View.VISIBLE
                                binding.tvNamePhone.visibility = View.VISIBLE
                                binding.tvAddr.visibility = View.VISIBLE
                                binding.tvTotal.visibility = View.INVISIBLE
                                binding.tvAmount.visibility = View.INVISIBLE
                                binding.tvPayPrice.visibility = View.INVISIBLE
                            }
                        }
                        else -> {

                            // Shipped and completed orders cannot be cancelled. The right button
                            // is visible only on tab 2, and the address views now show the waybill
                            // number, with tvNamePhone acting as the copy action.
                            binding.tvLeftBtn.visibility = View.GONE
                            binding.tvRightBtn.visibility = if (orderType == 2) View.VISIBLE else View.GONE

                            binding.tvRightBtn.text = "确认收货"
                            binding.tvTipAddr.text = "运单号"
                            binding.tvNamePhone.text = "复制"
                            // A null logistics_num is shown as the text "null".
                            binding.tvAddr.text = "${model.logistics_num}"

                            binding.tvTipAddr.visibility = View.VISIBLE
                            binding.tvNamePhone.visibility = View.VISIBLE
                            binding.tvAddr.visibility = View.VISIBLE
                            binding.tvTotal.visibility = View.INVISIBLE
                            binding.tvAmount.visibility = View.INVISIBLE
                            binding.tvPayPrice.visibility = View.INVISIBLE
                        }
                    }
                    binding.vDetail.visibility = View.VISIBLE
                    // The right button acts only on tab 1 (edit address) and tab 2 (confirm receipt).
                    binding.tvRightBtn.visibility = if (orderType == 1 || orderType == 2) View.VISIBLE else View.GONE
                } else {
                    if (orderType == 0) {
                        binding.vDetail.visibility = View.VISIBLE
                        binding.tvTotal.visibility = View.VISIBLE
                        binding.tvAmount.visibility = View.VISIBLE
                        binding.tvPayPrice.visibility = View.VISIBLE
                    } else {
                        binding.vDetail.visibility = View.VISIBLE
                        binding.tvTotal.visibility = View.VISIBLE
                        binding.tvAmount.visibility = View.VISIBLE
                        binding.tvPayPrice.visibility = View.INVISIBLE
                    }
                    binding.tvTipAddr.visibility = View.INVISIBLE
                    binding.tvNamePhone.visibility = View.INVISIBLE
                    binding.tvAddr.visibility = View.INVISIBLE
                    binding.tvRightBtn.visibility = View.GONE
                    binding.tvLeftBtn.visibility = if (orderType == 1 || orderType == 0) View.VISIBLE else View.GONE
                }
                // The image URL comes from a nested object that may be null, and a null URL is
                // passed straight to Glide.
                when (model.type) {
                    3 -> {
                        // Type 3 orders show the scene room image
                        Glide.with(this@MineOrderFragment).load(model.merchant_scene_room?.img_url).into(binding.ivProdImg)
                    }
                    else -> {
                        // Other orders show the goods image
                        Glide.with(this@MineOrderFragment).load(model.shop_goods?.goods_img?.img_url).into(binding.ivProdImg)
                    }
                }
            }
        }
    }

    /**
     * The empty layout is set before the observers so that showEmpty has a view to show.
     */
    override fun showData() {
        vb.state.emptyLayout = R.layout.layout_order_empty
        vm.orderListResult.observe(this) { it ->
            vb.rvOrder.models = it.data?.orderList
            // If orderList is null, size == 0 is false, so showContent runs with no models rather
            // than showing the empty layout.
            if (it.data?.orderList?.size == 0) {
                vb.state.showEmpty()
            } else {
                vb.state.showContent()
            }
        }
        // Each reload uses the current orderType, so the list stays on the tab the user is
        // viewing.
        vm.cancelOrderResult.observe(this) {
            ToastUtils.showShort("取消订单成功")
            getOrderList()
        }
        vm.confirmOrderResult.observe(this) {
            ToastUtils.showShort("订单已确认收货")
            getOrderList()
        }
    }

    /**
     * This is a no-op; loading starts from tab clicks, onResume and onHiddenChanged.
     */
    override fun requestComplete() {

    }

    override fun requestData() {

    }

    /**
     * Every branch resets all four tabs, so exactly one is bold in the highlight colour. It then
     * sets orderType before reloading, because getOrderList reads it.
     */
    override fun onClick(v: View?) {
        if (v?.id == vb.tvPendingPay.id) {
            vb.tvPendingPay.setTextColor(Color.parseColor("#EED7B5"))
            vb.tvPendingPay.setTypeface(null, Typeface.BOLD)
            vb.tvPendingShipment.setTextColor(Color.parseColor("#C6A473"))
            vb.tvPendingShipment.setTypeface(null, Typeface.NORMAL)
            vb.tvShipped.setTextColor(Color.parseColor("#C6A473"))
            vb.tvShipped.setTypeface(null, Typeface.NORMAL)
            vb.tvCompleted.setTextColor(Color.parseColor("#C6A473"))
            vb.tvCompleted.setTypeface(null, Typeface.NORMAL)
            orderType = 0
            getOrderList()
        } else if (v?.id == vb.tvPendingShipment.id) {
            vb.tvPendingShipment.setTextColor(Color.parseColor("#EED7B5"))
            vb.tvPendingShipment.setTypeface(null, Typeface.BOLD)
            vb.tvShipped.setTextColor(Color.parseColor("#C6A473"))
            vb.tvShipped.setTypeface(null, Typeface.NORMAL)
            vb.tvPendingPay.setTextColor(Color.parseColor("#C6A473"))
            vb.tvPendingPay.setTypeface(null, Typeface.NORMAL)
            vb.tvCompleted.setTextColor(Color.parseColor("#C6A473"))
            vb.tvCompleted.setTypeface(null, Typeface.NORMAL)
            orderType = 1
            getOrderList()
        } else if (v?.id == vb.tvShipped.id) {
            vb.tvShipped.setTextColor(Color.parseColor("#EED7B5"))
            vb.tvShipped.setTypeface(null, Typeface.BOLD)
            vb.tvPendingShipment.setTextColor(Color.parseColor("#C6A473"))
            vb.tvPendingShipment.setTypeface(null, Typeface.NORMAL)
            vb.tvPendingPay.setTextColor(Color.parseColor("#C6A473"))
            vb.tvPendingPay.setTypeface(null, Typeface.NORMAL)
            vb.tvCompleted.setTextColor(Color.parseColor("#C6A473"))
            vb.tvCompleted.setTypeface(null, Typeface.NORMAL)
            orderType = 2
            getOrderList()
        } else if (v?.id == vb.tvCompleted.id) {
            vb.tvCompleted.setTextColor(Color.parseColor("#EED7B5"))
            vb.tvCompleted.setTypeface(null, Typeface.BOLD)
            vb.tvShipped.setTextColor(Color.parseColor("#C6A473"))
            vb.tvShipped.setTypeface(null, Typeface.NORMAL)
            vb.tvPendingShipment.setTextColor(Color.parseColor("#C6A473"))
            vb.tvPendingShipment.setTypeface(null, Typeface.NORMAL)
            vb.tvPendingPay.setTextColor(Color.parseColor("#C6A473"))
            vb.tvPendingPay.setTypeface(null, Typeface.NORMAL)
            orderType = 3
            getOrderList()
        }
    }

    /**
     * This reloads each time the fragment becomes visible again after being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            getOrderList()
        }
    }

    /**
     * This also reloads on every resume, so the list can be requested twice when both callbacks
     * fire.
     */
    override fun onResume() {
        super.onResume()
        getOrderList()
    }

    /**
     * status is sent as the Int orderType and user_id as the stored id. The result comes back
     * through orderListResult in showData.
     */
    private fun getOrderList() {
        vm.getOrderList(mutableMapOf<String, Any>(Pair("user_id", currentUserId), Pair("status", orderType)))
    }

}
