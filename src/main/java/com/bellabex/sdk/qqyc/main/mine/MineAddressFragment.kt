/*
 * Shows the signed-in user's saved addresses in a BRV list and lets the user add, edit, delete or
 * choose the default one. initView wires the row clicks and row binding. showData observes three
 * view-model results: each address-list result fills the adapter and switches between the empty
 * and content states, while a set-default or delete success reloads the list. The list is
 * requested on every onResume and each time the fragment is un-hidden. Every request sends
 * currentUserId, which is read in initView.
 */
package com.bellabex.sdk.qqyc.main.mine

import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.base.BaseFragment
import com.bellabex.sdk.qqyc.databinding.FragmentMineAddressLayoutBinding
import com.bellabex.sdk.qqyc.databinding.ItemAddressLayoutBinding
import com.bellabex.sdk.qqyc.dialog.TipsDialog
import com.bellabex.sdk.qqyc.model.AddressListEntity

class MineAddressFragment:BaseFragment<MineActivityVM, FragmentMineAddressLayoutBinding>(),
    View.OnClickListener {

    /**
     * Set in initView by casting the host activity, so hosting this fragment in any other activity
     * throws there. All navigation to the edit screen goes through it.
     */
    lateinit var baseActivity: BaseActivity<*, *>
    var tipsDialog: TipsDialog? = null
    /**
     * Read once from the "USERID" key of the default SPUtils store and sent as user_id.
     */
    var currentUserId:String = ""

    override fun requestData() {

    }

    override fun initView() {
        baseActivity = activity as BaseActivity<*, *>
        currentUserId = SPUtils.getInstance().getString("USERID","")
        vb.apply {
            tvAddress.setOnClickListener(this@MineAddressFragment)
            rvAddress.linear().setup {
                addType<AddressListEntity.Data.Address> {
                    R.layout.item_address_layout
                }
                R.id.tvEdit.onClick {
                    // Passes the row's address_id as a string, so the edit fragment opens on that
                    // address. onClick opens it with no id to add a new one.
                    baseActivity.setJumpPage(R.id.fragmentContainer, MineAddressEditFragment(getModel<AddressListEntity.Data.Address>().address_id.toString()))
                }
                R.id.tvDel.onClick {
                    val addressData = getModel<AddressListEntity.Data.Address>()
                    // cancel_btn carries the "确定" text, so it confirms the deletion
                    tipsDialog = TipsDialog.Builder(activity)
                        .setTips("是否删除该地址", "")
                        .isShowBottomLayout(true)
                        .isShowCancelBtn(true)
                        .setConfirmText("取消", "")
                        .setCancelText("确定", "")
                        .setButtonListener { v ->
                            if (v.id == R.id.cancel_btn){
                                // The row's model is read at tap time and captured here, because
                                // the dialog callback runs later. The list is reloaded once the
                                // delete has succeeded (delAddressResult below).
                                vm.delAddress(mutableMapOf("address_id" to addressData.address_id.toString()))
                            }
                            // Runs for either button, so the other button only closes the dialog.
                            tipsDialog?.dismiss()
                        }.create()
                    tipsDialog?.show()
                }
                R.id.ivDefAddr.onClick {
                    val address = getModel<AddressListEntity.Data.Address>()
                    // Only a row whose is_default is 0 sends a request, so tapping the current
                    // default does nothing.
                    if (address.is_default == 0){
                        vm.setDefaultAddress(mutableMapOf("user_id" to currentUserId,"address_id" to address.address_id.toString()))
                    }
                }
                //绑定事件
                onBind {
                    val bindingMine = getBinding<ItemAddressLayoutBinding>()
                    val address = getModel<AddressListEntity.Data.Address>()
                    bindingMine.tvName.text = address.name
                    bindingMine.tvPhone.text = address.mobile
                    // Joins the province, city and district city_name values and the street
                    // address, separated by spaces.
                    bindingMine.tvDetail.text = "${address.province?.city_name} ${address.city?.city_name} ${address.district?.city_name} ${address.address}"
                    // Shows the checked icon only when is_default is exactly 1; any other value
                    // shows the unchecked icon.
                    bindingMine.ivDefAddr.setImageResource(if (address.is_default == 1) R.drawable.icon_pay_checked else R.drawable.icon_pay_uncheck)
                }
            }
        }
    }

    override fun requestComplete() {

    }

    override fun showData() {
        vm.addressListResult.observe(this){
            vb.apply {
                rvAddress.models = it.data?.addressList
                // A null data or address list is not equal to true, so that case shows content
                // rather than the empty state.
                if (it.data?.addressList?.isEmpty() == true){
                    state.showEmpty()
                }else{
                    state.showContent()
                }
            }
        }
        vm.setDefaultAddressResult.observe(this){
            ToastUtils.showShort("修改默认地址成功")
            // Reloads the list instead of editing rows locally, so the old and new default icons
            // both come from server data.
            vm.getAddressList(mutableMapOf("user_id" to currentUserId))
        }
        vm.delAddressResult.observe(this){
            ToastUtils.showShort("删除地址成功")
            vm.getAddressList(mutableMapOf("user_id" to currentUserId))
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tvAddress){
            baseActivity.setJumpPage(R.id.fragmentContainer, MineAddressEditFragment())
        }
    }

    /**
     * Hide/show transactions do not call onResume, so this reload covers the fragment becoming
     * visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) vm.getAddressList(mutableMapOf("user_id" to currentUserId))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one, so no initial load is needed in
        // requestData.
        vm.getAddressList(mutableMapOf("user_id" to currentUserId))
    }
}
