/*
 * Lets the user edit the delivery details of one order. `requestData` asks the shared view model
 * for the order detail (only when an id is present) and for the area tree. The observers in
 * `showData` fill the form and keep the area list. `onClick` leaves the screen, opens a
 * province/city/district picker, or checks the form and submits it. The `province`, `city` and
 * `district` fields carry the chosen region ids between the loaded order, the picker callback and
 * the save request.
 */
package com.bellabex.sdk.qqyc.main.mine

import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.BaseActivity
import com.bellabex.sdk.qqyc.base.BaseFragment
import com.bellabex.sdk.qqyc.databinding.FragmentMineOrderEditLayoutBinding
import com.bellabex.sdk.qqyc.dialog.MyCityPickerListener
import com.bellabex.sdk.qqyc.dialog.MyCityPickerPopup
import com.bellabex.sdk.qqyc.dialog.TipsDialog
import com.bellabex.sdk.qqyc.model.AddressDetailEntity
import com.bellabex.sdk.qqyc.model.AreasEntity
import com.lxj.xpopup.XPopup

class MineOrderEditFragment(): BaseFragment<MineActivityVM, FragmentMineOrderEditLayoutBinding>(), View.OnClickListener {
    // The id is kept in the arguments, which the system hands back when it recreates the fragment.
    constructor(orderId: String) : this() { arguments = bundleOf("orderId" to orderId) }
    /**
     * Falls back to "" when there are no arguments or no id, and `requestData` then skips the
     * detail request.
     */
    val orderId: String get() = arguments?.getString("orderId") ?: ""

    private lateinit var baseActivity: BaseActivity<*, *>
    var tipsDialog: TipsDialog?= null
    var currentUserId = ""
    /**
     * Ids start as null. The loaded order's objects replace these when present, and the picker
     * later writes new ids into whichever objects are held at that time.
     */
    var province = AddressDetailEntity.Data.AddressInfo.Province(null,null)
    var city = AddressDetailEntity.Data.AddressInfo.City(null,null)
    var district = AddressDetailEntity.Data.AddressInfo.District(null,null)
    /**
     * Stays null until the area result arrives, so a picker opened earlier gets a null list.
     */
    var areasList: List<AreasEntity.Data.Areas>? = null

    override fun initView() {
        baseActivity = activity as BaseActivity<*, *>
        // Sent as user_id with the save request; it is "" when nothing is stored under that key.
        currentUserId = SPUtils.getInstance().getString("USERID", "")
        vb.tvDel.setOnClickListener(this)
        vb.tvEdit.setOnClickListener(this)
        vb.llSelectAddr.setOnClickListener(this)
    }

    override fun showData() {
        vm.updateOrderAddressResult.observe(this){
            ToastUtils.showShort("修改地址成功")
            baseActivity.fragmentBackStack()
        }
        vm.areasListResult.observe(this){
            // Null entries are dropped here, so the indices found in `onClick` match the same list
            // handed to the picker.
            areasList = it.data?.areasList?.filterNotNull()
        }
        vm.orderDetailResult.observe(this){
            it.data?.let {
                it.orderDetail?.let {
                    vb.tvOrderNo.text = "订单编号: "+it.order_no
                    // Turns dashes into slashes and cuts the last three characters before showing
                    // the time.
                    vb.tvDate.text = "下单时间："+it.created_at?.let { it.replace("-", "/").substring(0, it.length-3)}
                    vb.tvPordName.text = it.shop_goods?.name
                    vb.tvNum.text = "x"+it.num
                    Glide.with(this).load(it.shop_goods?.goods_img?.img_url).into(vb.ivProdImg)
                    vb.etName.setText(it.name)
                    vb.etPhone.setText(it.mobile)
                    // A missing part keeps the earlier object, so its id stays as it was.
                    if (it.province!=null){
                        province = it.province
                    }
                    if (it.city!=null){
                        city = it.city
                    }
                    if (it.district!=null){
                        district = it.district
                    }
                    // A region missing a part leaves the label empty, so saving asks for a region.
                    vb.tvCity.text =  if (it.province == null || it.city == null || it.district == null) "" else it.province?.city_name+it.city?.city_name+it.district?.city_name
                    vb.etAddress.setText(it.address)
                }

            }
        }
    }

    override fun requestData() {
        if (orderId!=""){
            vm.getOrderDetail(mutableMapOf<String, Any>("order_id" to orderId))
        }
        vm.areasList()
    }

    override fun requestComplete() {

    }

    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.tvDel->{
                // Leaves without saving anything.
                baseActivity.fragmentBackStack()

            }
            R.id.llSelectAddr->{
                // 城市
                val cityPop = MyCityPickerPopup(baseActivity, areasList)
                // Preselects only when a province id is known; otherwise the picker keeps its own
                // default.
                if (province.province_id != null){
                    // Each index starts at 0, so an id not found at a level falls back to that
                    // level's first entry. For example, a province at index 3 with an unmatched
                    // city gives (3, 0, d).
                    var p=0
                    var c=0
                    var d=0
                    areasList?.forEachIndexed { index, areas ->
                        if (areas.id == province.province_id){
                            p = index
                        }
                    }
                    areasList?.filter { it.id == province.province_id }?.firstOrNull()?.children?.let {
                        it.forEachIndexed { index, children ->
                            if (children?.id == city.city_id){
                                c = index
                            }
                        }
                        // The district is searched only among the children of the city that
                        // matched, so a city that isn't found leaves d at 0.
                        it.filter { it?.id == city.city_id }.firstOrNull()?.children.let {
                            it?.forEachIndexed { index, children_2 ->
                                if(children_2?.id == district.district_id){
                                    d = index
                                }
                            }
                        }
                    }
                    cityPop.setDefaultArea(p,c,d)
                }
                cityPop.setCityPickerListener(object : MyCityPickerListener{
                    override fun onCityConfirm(province: AreasEntity.Data.Areas?, city: AreasEntity.Data.Areas.Children?, area: AreasEntity.Data.Areas.Children.Children?, v: View?) {
                        // Only the ids are kept. The names exist only in the label text, which the
                        // save check reads.
                        this@MineOrderEditFragment.province.province_id = province?.id
                        this@MineOrderEditFragment.city.city_id = city?.id
                        this@MineOrderEditFragment.district.district_id = area?.id

                        vb.tvCity.text = province?.city_name+city?.city_name+area?.city_name
                    }

                    override fun onCancel() {

                    }

                    override fun onCityChange(province: AreasEntity.Data.Areas?, city: AreasEntity.Data.Areas.Children?, area: AreasEntity.Data.Areas.Children.Children?) {

                    }

                })
                // The listener is attached before showing, so a confirm always reaches the
                // callback above.
                XPopup.Builder(baseActivity)
                    .isViewMode(true)
                    .isDarkTheme(true)
                    .asCustom(cityPop)
                    .show()
            }
            R.id.tvEdit->{
                // Checks run in this order, and the first empty field shows its prompt and stops
                // the save.
                if (vb.etName.text.length == 0){
                    ToastUtils.showShort("请输入收件人姓名")
                    return
                }
                if (vb.etPhone.text.length == 0){
                    ToastUtils.showShort("请输入手机号")
                    return
                }
                if (vb.tvCity.text.length == 0){
                    ToastUtils.showShort("请输入收货人地址")
                    return
                }
                if (vb.etAddress.text.length == 0){
                    ToastUtils.showShort("请输入详细地址")
                    return
                }

                // The ids are sent as their `toString()` values, and all other fields as plain
                // text.
                val requestMap: MutableMap<String, Any> = mutableMapOf(
                    "user_id" to currentUserId,
                )
                requestMap["province_id"] =  province.province_id.toString()
                requestMap["city_id"] =  city.city_id.toString()
                requestMap["district_id"] =  district.district_id.toString()
                requestMap["address"] =  vb.etAddress.text.toString()
                requestMap["name"] =  vb.etName.text.toString()
                requestMap["mobile"] =  vb.etPhone.text.toString()
                requestMap["order_id"] =  orderId
                // On success the `updateOrderAddressResult` observer shows a toast and pops this
                // fragment.
                vm.updateOrderAddress(requestMap)
            }
        }
    }
}
