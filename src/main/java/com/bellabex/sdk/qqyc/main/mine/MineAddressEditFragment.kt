/*
 * Lets the user create or edit a shipping address. With an id in the arguments, it loads that
 * address into the form and offers deletion; without one, it starts blank and saves a new address.
 * The base-class hooks wire the clicks, observe view-model results and send the detail and
 * area-list requests. The area tree that arrives feeds the region picker. The province, city and
 * district fields hold the region ids: the loaded detail and the picker both write them, and
 * saving sends them. Delete and save results show a toast and pop the fragment off the back stack.
 */
package com.bellabex.sdk.qqyc.main.mine

import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.base.BaseFragment
import com.bellabex.sdk.qqyc.databinding.FragmentMineAddressEditLayoutBinding
import com.bellabex.sdk.qqyc.dialog.MyCityPickerListener
import com.bellabex.sdk.qqyc.dialog.MyCityPickerPopup
import com.bellabex.sdk.qqyc.dialog.TipsDialog
import com.bellabex.sdk.qqyc.model.AddressDetailEntity
import com.bellabex.sdk.qqyc.model.AreasEntity
import com.lxj.xpopup.XPopup

class MineAddressEditFragment() : BaseFragment<MineActivityVM, FragmentMineAddressEditLayoutBinding>(),
    View.OnClickListener {
    // The id is kept in the arguments, which the system hands back when it recreates the fragment.
    constructor(addrId: String) : this() { arguments = bundleOf("addrId" to addrId) }
    /**
     * An empty string means create mode, and every branch on this value compares it to "" rather
     * than to null.
     */
    val addrId: String get() = arguments?.getString("addrId") ?: ""
    private lateinit var baseActivity: BaseActivity<*, *>
    /**
     * This is filled only when the area-list result arrives. Until then the picker gets null and
     * no preselection indexes are searched.
     */
    var areasList: List<AreasEntity.Data.Areas?>? = null
    var tipsDialog: TipsDialog? = null
    /**
     * Read from shared preferences under "USERID", or empty if nothing is stored. It is sent as
     * user_id when saving.
     */
    var currentUserId = ""
    /**
     * These start with null ids, so a new address has nothing to preselect. The picker preselects
     * only once province_id is non-null.
     */
    var province: AddressDetailEntity.Data.AddressInfo.Province = AddressDetailEntity.Data.AddressInfo.Province(null,null)
    var city: AddressDetailEntity.Data.AddressInfo.City = AddressDetailEntity.Data.AddressInfo.City(null,null)
    var district: AddressDetailEntity.Data.AddressInfo.District = AddressDetailEntity.Data.AddressInfo.District(null,null)

    override fun initView() {
        baseActivity = activity as BaseActivity<*, *>
        currentUserId = SPUtils.getInstance().getString("USERID", "")

        vb.tvDel.setOnClickListener(this)
        vb.tvEdit.setOnClickListener(this)
        vb.llSelectAddr.setOnClickListener(this)

        // Delete is offered only for an existing address, because deleting sends addrId.
        vb.tvDel.visibility = if (addrId=="") View.GONE else View.VISIBLE
    }

    override fun showData() {
        // Both the delete and the save results end the same way: a short toast, then leaving this
        // screen through the activity's back stack.
        vm.delAddressResult.observe(this){
            ToastUtils.showShort("删除地址成功")
            baseActivity.fragmentBackStack()
        }
        vm.editAddressResult.observe(this){
            ToastUtils.showShort("保存地址成功")
            baseActivity.fragmentBackStack()
        }
        vm.areasListResult.observe(this){
            this.areasList = it.data?.areasList
        }
        // Only the region parts present in the response replace the held ones. A missing part
        // keeps the earlier value, such as the null-id default.
        vm.getAddressDetailResult.observe(this){
            if (it.data?.addressInfo != null){
                val dt = it.data?.addressInfo!!
                vb.etName.setText(dt.name)
                vb.etPhone.setText(dt.mobile)

                if (dt.province != null){
                    this.province = dt.province!!
                }
                if (dt.city != null){
                    this.city = dt.city!!
                }
                if (dt.district != null){
                    this.district = dt.district!!
                }
                // A region missing a part leaves the label empty, so saving asks for a region.
                vb.tvCity.text = if (dt.province == null || dt.city == null || dt.district == null) "" else "${dt.province?.city_name}${dt.city?.city_name}${dt.district?.city_name}"
                vb.etAddress.setText(dt.address)
                // is_default arrives as an int, and only 1 ticks the box.
                vb.cbDefAddr.isChecked = dt.is_default==1
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tvDel -> {
                vm.delAddress(mutableMapOf("address_id" to addrId))
            }
            R.id.llSelectAddr -> {
                val dlg = MyCityPickerPopup(baseActivity, areasList)
                if (province.province_id!=null){
                    // Preselect the picker at the saved province / city / district positions
                    var index1 = 0
                    var index2 = 0
                    var index3 = 0
                    if (areasList!=null){
                        val list = ArrayList<AreasEntity.Data.Areas?>()
                        // index1 ends at the last entry whose id matches. list collects every
                        // match, but only the first one is searched for cities.
                        for ((index, iv) in areasList!!.withIndex()) {
                            if (iv?.id == province.province_id) {
                                index1 = index
                                list.add(iv)
                            }
                        }

                        // Cities are searched only inside the matched province, and districts only
                        // inside the matched city. For example, a province at 3, its city at 1 and
                        // that city's district at 4 give setDefaultArea(3, 1, 4).
                        val look_list = list.firstOrNull()?.children
                        if (look_list != null) {
                            val list2 = ArrayList<AreasEntity.Data.Areas.Children?>()
                            for ((index, iv) in look_list.withIndex()) {
                                if (iv?.id == city.city_id) {
                                    index2 = index
                                    list2.add(iv)
                                }
                            }

                            val look_list2 = list2.firstOrNull()?.children
                            if (look_list2 != null) {
                                for ((index, iv) in look_list2.withIndex()) {
                                    if (iv?.id == district.district_id) {
                                        index3 = index
                                    }
                                }
                            }
                        }
                    }
                    // This runs only when a province id is held, so a new address opens the picker
                    // at its defaults.
                    dlg.setDefaultArea(index1, index2, index3)
                }

                dlg.setCityPickerListener(object: MyCityPickerListener {
                    override fun onCityChange(province: AreasEntity.Data.Areas?, city: AreasEntity.Data.Areas.Children? , area: AreasEntity.Data.Areas.Children.Children?) {}
                    override fun onCityConfirm(province: AreasEntity.Data.Areas?, city: AreasEntity.Data.Areas.Children?, area: AreasEntity.Data.Areas.Children.Children?, popupView: View?) {
                        // The picked ids are written into the held objects in place, replacing any
                        // ids that came from the loaded detail.
                        this@MineAddressEditFragment.province.province_id = province?.id
                        this@MineAddressEditFragment.city.city_id = city?.id
                        this@MineAddressEditFragment.district.district_id = area?.id
                        vb.tvCity.text = "${province?.city_name}${city?.city_name}${area?.city_name}"
                    }
                    override fun onCancel() {}
                })
                XPopup.Builder(baseActivity)
                    .isViewMode(true)
                    .isDarkTheme(true)
                    .asCustom(dlg)
                    .show()
            }
            R.id.tvEdit -> {
                // The checks run in this order and stop at the first failure with a toast, so each
                // tap shows at most one message.
                if (vb.etName.text.isEmpty()){
                    ToastUtils.showShort("请输入收件人姓名")
                    return
                }
                if (vb.etPhone.text.isEmpty()){
                    ToastUtils.showShort("请输入手机号")
                    return
                }
                // Beyond being non-empty, the phone must match the library's simple mobile-number
                // pattern.
                if (!RegexUtils.isMobileSimple(vb.etPhone.text)){
                    ToastUtils.showShort("请输入正确的手机号")
                    return
                }
                // The region label stands in for "a region is set". It is empty until a complete
                // region is loaded, and it is filled when a region is picked.
                if (vb.tvCity.text.isEmpty()){
                    ToastUtils.showShort("请输入收货人地址")
                    return
                }
                if (vb.etAddress.text.isEmpty()){
                    ToastUtils.showShort("请输入详细地址")
                    return
                }
                // The region ids are sent as strings built by string templates, and is_default is
                // sent as the int 1 or 0.
                val map = mutableMapOf<String, Any>("user_id" to currentUserId)
                map["province_id"] = "${province.province_id}"
                map["city_id"] = "${city.city_id}"
                map["district_id"] = "${district.district_id}"
                map["address"] = vb.etAddress.text.toString()
                map["name"] = vb.etName.text.toString()
                map["mobile"] = vb.etPhone.text.toString()
                map["is_default"] = if (vb.cbDefAddr.isChecked) 1 else 0

                // address_id is added only in edit mode, and it decides whether the request is
                // editAddress or addAddress.
                if (addrId!=""){
                    map["address_id"] = addrId
                    vm.editAddress(map)
                }else{
                    vm.addAddress(map)
                }
            }
        }
    }

    /**
     * The detail is requested only in edit mode, while the area list is always requested. Both
     * results reach the observers registered in showData.
     */
    override fun requestData() {
        if (addrId!=""){
            vm.getAddressDetail(mutableMapOf("address_id" to addrId))
        }
        vm.areasList()
    }

    override fun requestComplete() {
    }
}
