/*
 * Tests the order and address sections of the mine screen through the MineTestBase helpers
 * (openMine, api, server, row, shown, pickRegion, confirmDialog, toast). buyOrders seeds a default
 * address and three orders straight through the API, ships one, and returns the ids grouped by
 * state. The tests then walk the order tabs and the address list and editor, waiting on the run
 * loop for each reply and checking the server's state afterwards. recreate and restored rebuild
 * MineActivity through Robolectric's controller, so the tests can check that the editor fragments
 * keep their order or address. The rules tests count requests by path suffix to prove that refused
 * forms send nothing.
 */
package com.bellabex.sdk.qqyc.main.mine

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bellabex.host.AppHost
import com.bellabex.host.EngineActivity
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.main.AgreementActivity
import com.bellabex.sdk.qqyc.main.login.LoginActivity
import com.bellabex.sdk.qqyc.net.YCBaseUrl
import com.blankj.utilcode.util.SPUtils
import com.hjq.permissions.Permission
import android.content.pm.PackageManager
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MineOrdersAddressesTest : MineTestBase() {
    /**
     * Two orders are paid with hz (800 and 600), and one uses pay_method 2 with no money or hz; a
     * default address is added first so orders carry it.
     */
    private fun buyOrders(): Triple<Int, Int, Int> {
        api("api/v1/user/addAddress", mapOf("user_id" to "$userId", "province_id" to 110000, "city_id" to 110100,
            "district_id" to 110101, "address" to "东城路1号", "name" to "张三", "mobile" to "13913000099", "is_default" to 1))
        api("api/v2/mall/buyMall", mapOf("user_id" to "$userId", "goods_id" to 1, "pay_method" to 0, "num" to 1, "money" to 0, "hz" to 800))
        api("api/v2/mall/buyMall", mapOf("user_id" to "$userId", "goods_id" to 2, "pay_method" to 0, "num" to 1, "money" to 0, "hz" to 600))
        api("api/v2/mall/buyMall", mapOf("user_id" to "$userId", "goods_id" to 1, "pay_method" to 2, "num" to 1, "money" to 0, "hz" to 0))
        // The user's orders are sorted by id, so the indices match the three purchases only if ids
        // grow in creation order.
        val ids = server.withState { s -> s.orders.values.filter { it.userId == userId }.sortedBy { it.id }.map { it.id } }
        // Shipping the second order gives the shipped tab one row with this waybill.
        server.shipOrder(ids[1], "SF1234567")
        return Triple(ids[2], ids[0], ids[1]) // pending pay, pending shipment, shipped
    }

    /**
     * Server status as the tests assert it: -1 cancelled, 2 shipped, 3 received.
     */
    private fun status(id: Int) = server.withState { it.orders[id]!!.status }

    /** The system recreates [a] (a configuration change, a restored process); returns the new activity. */
    private fun recreate(a: MineActivity): MineActivity {
        // The activity instance is replaced on recreate, so Robolectric's controller is read by
        // reflection to reach the new one.
        val controller = ReflectionHelpers.getField<ActivityController<*>>(shadowOf(a), "controller")
        a.recreate()
        // Waits until the controller holds an instance other than the old one.
        AppHost.run(3000) { controller.get() !== a }
        return controller.get() as MineActivity
    }

    /**
     * The last fragment of type F in the restored activity's manager, or null if none was
     * restored.
     */
    private inline fun <reified F : Fragment> restored(a: MineActivity): F? = a.supportFragmentManager.fragments.filterIsInstance<F>().lastOrNull()

    /** Job (orders): the four tabs, cancel (pending pay), change address and cancel (pending shipment), copy
     *  waybill and confirm (shipped), completed without buttons. */
    @Test
    fun ordersTabsCancelChangeAddressCopyWaybillAndConfirm() {
        val mine = openMine("13913000003") { it.vb!!.ivOrder }
        val (unpaid, paid, shipped) = buyOrders()
        val orders = mine.mineOrderFragment
        // Row count of whichever tab the order list currently shows.
        fun list() = orders.vb.rvOrder.adapter!!.itemCount
        orders.vb.tvPendingPay.performClick()
        AppHost.run(3000) { list() == 1 }
        var r = row(orders.vb.rvOrder, 0)
        // A pending-pay row has only the left (cancel) button.
        assertEquals(View.VISIBLE, r.findViewById<View>(R.id.tvLeftBtn).visibility)
        assertEquals(View.GONE, r.findViewById<View>(R.id.tvRightBtn).visibility)
        r.findViewById<View>(R.id.tvLeftBtn).performClick()
        confirmDialog()
        AppHost.run(3000) { toast() == "取消订单成功" && list() == 0 }
        assertEquals(-1, status(unpaid))

        orders.vb.tvPendingShipment.performClick()
        AppHost.run(3000) { list() == 1 }
        r = row(orders.vb.rvOrder, 0)
        assertTrue(r.findViewById<TextView>(R.id.tvNamePhone).text.startsWith("收货人:张三"))
        r.findViewById<View>(R.id.tvRightBtn).performClick()
        // The editor is ready once its region label is filled, which needs both the order and the
        // regions.
        AppHost.run(3000) { shown<MineOrderEditFragment>(mine)?.vb?.tvCity?.text?.isNotEmpty() == true }
        val edit = shown<MineOrderEditFragment>(mine)!!
        // The region label joins province, city and district names with no separator.
        assertEquals("北京市北京市东城区", edit.vb.tvCity.text.toString())
        AppHost.run(3000) { edit.areasList != null } // the picker is built from the loaded regions
        edit.vb.llSelectAddr.performClick()
        // Index 2 picks the province whose id is 330000, as the server check below shows.
        pickRegion(mine, 2)
        assertEquals("浙江省杭州市上城区", edit.vb.tvCity.text.toString())
        edit.vb.etAddress.setText("西湖路8号")
        edit.vb.tvEdit.performClick()
        // back on the list, which reloads (a late reply would replace the next tab's list)
        AppHost.run(5000) { toast() == "修改地址成功" && list() == 1 && row(orders.vb.rvOrder, 0).findViewById<TextView>(R.id.tvAddr).text.endsWith("西湖路8号") }
        // The server's order now carries province 330000 and the new street.
        server.withState { s -> s.orders[paid]!!.let { assertEquals(330000, it.provinceId); assertEquals("西湖路8号", it.address) } }
        // the paid, not yet shipped order is cancelled too, and shows under neither tab
        row(orders.vb.rvOrder, 0).findViewById<View>(R.id.tvLeftBtn).performClick()
        confirmDialog()
        AppHost.run(3000) { toast() == "取消订单成功" && list() == 0 }
        assertEquals(-1, status(paid))
        // The list is already empty, so the wait looks for a new result object rather than a
        // changed count.
        val before = orders.vm.orderListResult.value
        orders.vb.tvPendingPay.performClick()
        AppHost.run(3000) { orders.vm.orderListResult.value !== before }
        assertEquals(0, list())

        orders.vb.tvShipped.performClick()
        // On the shipped tab, tvAddr shows the waybill number instead of an address.
        AppHost.run(3000) { list() == 1 && row(orders.vb.rvOrder, 0).findViewById<TextView>(R.id.tvAddr).text == "SF1234567" }
        r = row(orders.vb.rvOrder, 0)
        assertEquals("SF1234567", r.findViewById<TextView>(R.id.tvAddr).text.toString())
        // Tapping the name/phone view copies the waybill, which the clipboard check confirms.
        r.findViewById<View>(R.id.tvNamePhone).performClick()
        assertEquals("运单号已复制", toast())
        val clip = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("SF1234567", clip.primaryClip!!.getItemAt(0).text.toString())
        r.findViewById<View>(R.id.tvRightBtn).performClick()
        confirmDialog()
        AppHost.run(3000) { toast() == "订单已确认收货" && list() == 0 }
        // Confirming receipt moves the order to status 3, and it leaves the shipped tab.
        assertEquals(3, status(shipped))

        orders.vb.tvCompleted.performClick()
        AppHost.run(3000) { list() == 1 }
        r = row(orders.vb.rvOrder, 0)
        // A completed row shows neither button.
        assertEquals(View.GONE, r.findViewById<View>(R.id.tvRightBtn).visibility)
        assertEquals(View.GONE, r.findViewById<View>(R.id.tvLeftBtn).visibility)
    }

    /** Rules (order address): empty fields refused with the code's messages, nothing sent; a cancel
     *  the server refuses (already shipped) shows its message and keeps the order. */
    @Test
    fun orderAddressRefusesEmptyFieldsAndServerRefusesCancelOfShippedOrder() {
        val mine = openMine("13913000004") { it.vb!!.ivOrder }
        val (_, _, shipped) = buyOrders()
        val orders = mine.mineOrderFragment
        orders.vb.tvPendingShipment.performClick()
        AppHost.run(3000) { orders.vb.rvOrder.adapter!!.itemCount == 1 }
        // The view model is called directly with the shipped order's id, which is not in this tab,
        // so the server's refusal path is reached.
        orders.vm.cancelOrder(mutableMapOf("order_id" to shipped.toString()))
        // With no dialog yet, the condition returns false and the wait goes on.
        AppHost.run(3000) { views(ShadowDialog.getLatestDialog()?.window?.decorView ?: return@run false) { it is TextView && it.text == "当前订单不可取消" }.isNotEmpty() }
        assertTrue(views(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.text == "当前订单不可取消" }.isNotEmpty())
        // The refused cancel leaves the order at status 2.
        assertEquals(2, status(shipped))
        ShadowDialog.getLatestDialog().dismiss()

        row(orders.vb.rvOrder, 0).findViewById<View>(R.id.tvRightBtn).performClick()
        AppHost.run(3000) { shown<MineOrderEditFragment>(mine)?.vb?.tvCity?.text?.isNotEmpty() == true }
        val e = shown<MineOrderEditFragment>(mine)!!.vb
        // Baseline count; after the loop it must be unchanged.
        val sent = server.requests().count { it.endsWith("updateOrderAddress") }
        // Each step empties one field after refilling the one before, so the messages show the
        // order of the checks: name, phone, region, address.
        for ((clear, msg) in listOf<Pair<() -> Unit, String>>(
            { e.etName.setText("") } to "请输入收件人姓名",
            { e.etName.setText("李四"); e.etPhone.setText("") } to "请输入手机号",
            { e.etPhone.setText("13913000098"); e.tvCity.text = "" } to "请输入收货人地址",
            { e.tvCity.text = "北京市北京市东城区"; e.etAddress.setText("") } to "请输入详细地址",
        )) {
            clear()
            e.tvEdit.performClick()
            assertEquals(msg, toast())
        }
        // A short run lets any stray request arrive before the count is compared.
        AppHost.run(300)
        assertEquals(sent, server.requests().count { it.endsWith("updateOrderAddress") })
    }

    /** Rules (order address): an order whose region lacks its city shows no region, saving asks for one,
     *  and the picker opens to choose it. */
    @Test
    fun orderRegionWithoutCityIsAskedForAndPicked() {
        val mine = openMine("13913000011") { it.vb!!.ivOrder }
        val (_, paid, _) = buyOrders()
        // The city is removed on the server before the list loads, so the editor receives an order
        // without one.
        server.withState { s -> s.orders[paid]!!.cityId = null }
        val orders = mine.mineOrderFragment
        orders.vb.tvPendingShipment.performClick()
        AppHost.run(3000) { orders.vb.rvOrder.adapter!!.itemCount == 1 }
        row(orders.vb.rvOrder, 0).findViewById<View>(R.id.tvRightBtn).performClick()
        // Waits for both the order's street and the region list before reading the empty region
        // label.
        AppHost.run(3000) { shown<MineOrderEditFragment>(mine)?.let { it.vb.etAddress.text.isNotEmpty() && it.areasList != null } == true }
        val edit = shown<MineOrderEditFragment>(mine)!!
        // Without a city, no region is shown at all, not even the province.
        assertEquals("", edit.vb.tvCity.text.toString())
        edit.vb.tvEdit.performClick()
        assertEquals("请输入收货人地址", toast())
        edit.vb.llSelectAddr.performClick()
        pickRegion(mine, 2)
        assertEquals("浙江省杭州市上城区", edit.vb.tvCity.text.toString())
        edit.vb.tvEdit.performClick()
        AppHost.run(3000) { toast() == "修改地址成功" }
        // The picked city 330100 is saved on the order.
        assertEquals(330100, server.withState { it.orders[paid]!!.cityId })
    }

    /** The order address editor the system recreates still edits its order. */
    @Test
    fun orderEditorRecreatedKeepsItsOrder() {
        val mine = openMine("13913000012") { it.vb!!.ivOrder }
        val (_, paid, _) = buyOrders()
        val orders = mine.mineOrderFragment
        orders.vb.tvPendingShipment.performClick()
        AppHost.run(3000) { orders.vb.rvOrder.adapter!!.itemCount == 1 }
        row(orders.vb.rvOrder, 0).findViewById<View>(R.id.tvRightBtn).performClick()
        AppHost.run(3000) { shown<MineOrderEditFragment>(mine)?.vb?.tvCity?.text?.isNotEmpty() == true }
        // Recreated while the order editor is shown.
        val again = recreate(mine)
        AppHost.run(3000) { restored<MineOrderEditFragment>(again)?.vb?.tvOrderNo?.text?.isNotEmpty() == true }
        // The restored editor shows the same order number as the server holds.
        assertEquals("订单编号: " + server.withState { it.orders[paid]!!.no }, restored<MineOrderEditFragment>(again)!!.vb.tvOrderNo.text.toString())
    }

    /** The address editor the system recreates still edits that address (no second one is added). */
    @Test
    fun addressEditorRecreatedStillEditsTheAddress() {
        val mine = openMine("13913000013") { it.vb!!.ivHead }
        // Only the address that buyOrders adds is needed here.
        buyOrders()
        mine.vb.llAddress.performClick()
        AppHost.run(3000) { mine.mineAddressFragment.vb.rvAddress.adapter?.itemCount == 1 }
        row(mine.mineAddressFragment.vb.rvAddress, 0).findViewById<View>(R.id.tvEdit).performClick()
        AppHost.run(3000) { shown<MineAddressEditFragment>(mine)?.vb?.tvCity?.text?.isNotEmpty() == true }
        val again = recreate(mine)
        AppHost.run(3000) { restored<MineAddressEditFragment>(again)?.vb?.tvCity?.text?.isNotEmpty() == true }
        val e = restored<MineAddressEditFragment>(again)!!
        e.vb.etAddress.setText("新地址9号")
        // Clears older toasts so the success toast that is polled must come from this save.
        ShadowToast.reset()
        e.vb.tvEdit.performClick()
        AppHost.run(3000) { toast() == "保存地址成功" }
        // Exactly one address with the new text means the edit did not add a second address.
        assertEquals(listOf("新地址9号"), server.withState { s -> s.addresses.values.filter { it.userId == userId }.map { it.address } })
    }

    /** Rules (address picker): a saved address whose province is not among the regions, or whose city is
     *  not in its province, opens the picker, and a picked region is saved. */
    @Test
    fun addressPickerOpensForRegionsNotInTheList() {
        val mine = openMine("13913000014") { it.vb!!.ivHead }
        // The first province is not in the region list; the second is a real province but does not
        // contain the saved city 110100.
        for ((name, p) in listOf("甲" to 990000, "乙" to 330000)) {
            api("api/v1/user/addAddress", mapOf("user_id" to "$userId", "province_id" to 110000, "city_id" to 110100,
                "district_id" to 110101, "address" to "东城路1号", "name" to name, "mobile" to "13913000099", "is_default" to 0))
            // The address with the highest id is the one just added, and its province is
            // overwritten.
            server.withState { s -> s.addresses.values.filter { it.userId == userId }.maxBy { it.id }.provinceId = p }
        }
        val list = mine.mineAddressFragment
        mine.vb.llAddress.performClick()
        AppHost.run(3000) { list.vb.rvAddress.adapter?.itemCount == 2 }
        for (name in listOf("甲", "乙")) {
            (0..1).map { row(list.vb.rvAddress, it) }.first { it.findViewById<TextView>(R.id.tvName).text == name }.findViewById<View>(R.id.tvEdit).performClick()
            AppHost.run(3000) { shown<MineAddressEditFragment>(mine)?.let { it.areasList != null && it.vb.etName.text.toString() == name } == true }
            val e = shown<MineAddressEditFragment>(mine)!!
            e.vb.llSelectAddr.performClick()
            // Index 0 picks the region with province 110000, as the final check shows.
            pickRegion(mine, 0)
            assertEquals("北京市北京市东城区", e.vb.tvCity.text.toString())
            ShadowToast.reset()
            e.vb.tvEdit.performClick()
            AppHost.run(3000) { toast() == "保存地址成功" && list.isVisible && list.vb.rvAddress.adapter?.itemCount == 2 }
        }
        // Both saved addresses now have province 110000.
        assertEquals(listOf(110000, 110000), server.withState { s -> s.addresses.values.filter { it.userId == userId }.map { it.provinceId } })
    }

    /** Job (addresses): add with the region picker, set another default, edit, delete (row gone);
     *  the tab and the add control found by their words on the app's screen size. */
    @Test
    @Config(qualifiers = "w800dp-h450dp-land-mdpi")
    fun addressesAddSetDefaultEditAndDelete() {
        val mine = openMine("13913000005") { it.vb!!.ivHead }
        // The tab is found by its words and tapped, so it must be visible on this screen size.
        AppHost.tapText(mine.vb.root, "地址")
        val list = mine.mineAddressFragment
        fun rows() = list.vb.rvAddress.adapter?.itemCount ?: 0
        fun saved() = server.withState { s -> s.addresses.values.filter { it.userId == userId }.sortedBy { it.id } }
        AppHost.run(3000) { list.isVisible }
        // Provinces are picked by list index: 0 for the first address, 2 (id 330000) for the
        // second.
        for ((name, province) in listOf("张三" to 0, "李四" to 2)) {
            AppHost.tapText(list.vb.root, "新增地址")
            AppHost.run(2000) { shown<MineAddressEditFragment>(mine) != null }
            val e = shown<MineAddressEditFragment>(mine)!!
            AppHost.run(3000) { e.areasList != null }
            e.vb.etName.setText(name)
            e.vb.etPhone.setText("13913000055")
            e.vb.etAddress.setText("$name 路1号")
            e.vb.llSelectAddr.performClick()
            pickRegion(mine, province)
            ShadowToast.reset()
            e.vb.tvEdit.performClick()
            // The wait also needs the list's rows to equal the saved count, so the list has
            // reloaded after the save.
            AppHost.run(3000) { toast() == "保存地址成功" && list.isVisible && rows() == saved().size }
        }
        // Destructured in id order: a was added first, b second.
        val (a, b) = saved()
        assertEquals(330000, b.provinceId)
        assertTrue(a.isDefault)
        AppHost.run(1000) { rows() == 2 }
        val bRow = (0..1).first { row(list.vb.rvAddress, it).findViewById<TextView>(R.id.tvName).text == "李四" }
        // The list row joins province, city and district with spaces, then the street.
        assertEquals("浙江省 杭州市 上城区 李四 路1号", row(list.vb.rvAddress, bRow).findViewById<TextView>(R.id.tvDetail).text.toString())
        ShadowToast.reset()
        row(list.vb.rvAddress, bRow).findViewById<View>(R.id.ivDefAddr).performClick()
        AppHost.run(3000) { toast() == "修改默认地址成功" }
        // b, last by id, is now the default on the server.
        assertTrue(saved().last().isDefault)

        // After the change, the default address is listed first.
        AppHost.run(2000) { row(list.vb.rvAddress, 0).findViewById<TextView>(R.id.tvName).text == "李四" }
        row(list.vb.rvAddress, 0).findViewById<View>(R.id.tvEdit).performClick()
        AppHost.run(3000) { shown<MineAddressEditFragment>(mine)?.vb?.etName?.text?.toString() == "李四" }
        val e = shown<MineAddressEditFragment>(mine)!!
        assertEquals("浙江省杭州市上城区", e.vb.tvCity.text.toString())
        e.vb.etAddress.setText("新地址9号")
        ShadowToast.reset()
        e.vb.tvEdit.performClick()
        AppHost.run(3000) { toast() == "保存地址成功" && list.isVisible }
        assertEquals("新地址9号", saved().last().address)

        ShadowToast.reset()
        AppHost.run(2000) { rows() == 2 }
        val aRow = (0..1).first { row(list.vb.rvAddress, it).findViewById<TextView>(R.id.tvName).text == "张三" }
        row(list.vb.rvAddress, aRow).findViewById<View>(R.id.tvDel).performClick()
        confirmDialog()
        // The deletion is confirmed, then the test waits for both the toast and the shorter list.
        AppHost.run(3000) { toast() == "删除地址成功" && rows() == 1 }
        assertEquals(1, rows())
        assertEquals("李四", row(list.vb.rvAddress, 0).findViewById<TextView>(R.id.tvName).text.toString())
        // Only b remains on the server.
        assertEquals(listOf(b.id), saved().map { it.id })
    }

    /** Rules (address form): empty name, phone, a bad phone, no region, empty address: the code's messages, nothing sent. */
    @Test
    fun addressFormRefusesMissingFields() {
        val mine = openMine("13913000006") { it.vb!!.ivHead }
        mine.vb.llAddress.performClick()
        AppHost.run(2000) { mine.mineAddressFragment.isVisible }
        mine.mineAddressFragment.vb.tvAddress.performClick()
        AppHost.run(2000) { shown<MineAddressEditFragment>(mine) != null }
        val e = shown<MineAddressEditFragment>(mine)!!.vb
        // A new address has no delete control.
        assertEquals(View.GONE, e.tvDel.visibility)
        val sent = server.requests().count { it.endsWith("addAddress") }
        // The fills add up: each step fills one more field, and a 5-digit phone is refused for
        // format before a valid one is entered.
        for ((fill, msg) in listOf<Pair<() -> Unit, String>>(
            {} to "请输入收件人姓名",
            { e.etName.setText("王五") } to "请输入手机号",
            { e.etPhone.setText("12345") } to "请输入正确的手机号",
            { e.etPhone.setText("13913000066") } to "请输入收货人地址",
            { e.tvCity.text = "北京市北京市东城区" } to "请输入详细地址",
        )) {
            fill()
            e.tvEdit.performClick()
            assertEquals(msg, toast())
        }
        AppHost.run(300)
        // No addAddress request was sent for any refused form.
        assertEquals(sent, server.requests().count { it.endsWith("addAddress") })
    }

}
