/*
 * Tests the mall as a user reaches it from the overlay, using ShopHost to open screens, wait for
 * activities and popups, find list rows by text and read the balance on the server. ShopHost is
 * built with a starting hz balance, which the top bar shows (500 appears as "500"). open() waits
 * until both the user info and the goods list have loaded. buyGood switches to the goods tab, taps
 * a row and confirms the pay popup. The tests then compare the top bar, h.hz() and the server's
 * backpack or order state.
 */
package com.bellabex.sdk.qqyc.main.mall

import android.view.View
import com.bellabex.host.AppHost
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.dialog.PayDialog
import com.bellabex.sdk.qqyc.dialog.PayGoodPopup
import com.bellabex.sdk.qqyc.dialog.RechargeTipsPopup
import com.bellabex.sdk.qqyc.main.friend.FriendActivity
import com.bellabex.sdk.qqyc.main.teashop.ShopHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MallJobsTest {
    /**
     * Closes every host screen after each test so the next one starts from nothing.
     */
    @After
    fun tearDown() = AppHost.closeAll()

    /** The mall as a user reaches it: overlay "friends", then the friend screen's add-hz button. */
    private fun open(h: ShopHost): MallActivity {
        val friend = h.open<FriendActivity>(R.id.ivFriends)
        friend.findViewById<View>(R.id.ivAddHz).performClick()
        val mall = h.waitFor<MallActivity>()
        // both lists loaded: the goods tab shows only what has arrived when it is tapped
        h.run { mall.userInfo != null && (mall.vb.rvMall.adapter?.itemCount ?: 0) > 0 && mall.vm.goodsResult.value != null }
        return mall
    }

    private fun buyGood(h: ShopHost, mall: MallActivity, name: String): PayGoodPopup {
        mall.vb.llMallProp.performClick()
        h.row(mall.vb.rvMall, name).findViewById<View>(R.id.ivBottomBg).performClick()
        val popup = h.waitPopup<PayGoodPopup>(mall)
        // cancel_btn is the control that confirms the purchase here; the balance drop that follows
        // it shows this.
        popup.findViewById<View>(R.id.cancel_btn).performClick()
        return popup
    }

    /** Job: goods bought with hz: the goods tab lists them, the popup shows the price, paying
     *  takes it from the balance, the top bar shows the new balance and the item is in the backpack. */
    @Test
    fun goodsBoughtWithHzLowerTheBalance() {
        val h = ShopHost(500)
        val mall = open(h)
        assertEquals("500", mall.vb.topBar.tvHz.text.toString())
        h.run(3000) { (mall.vb.rvMall.adapter?.itemCount ?: 0) > 0 } // the first tab's list, before the user switches
        mall.vb.llMallProp.performClick()
        val row = h.texts(h.row(mall.vb.rvMall, "紫砂壶"))
        // The row's texts are the failure message, so a missing price shows what the row held.
        assertTrue(row.toString(), row.contains("300"))
        h.row(mall.vb.rvMall, "紫砂壶").findViewById<View>(R.id.ivBottomBg).performClick()
        val popup = h.waitPopup<PayGoodPopup>(mall)
        assertTrue(h.texts(popup).containsAll(listOf("紫砂壶", "-300")))
        popup.findViewById<View>(R.id.cancel_btn).performClick()
        // 500 minus the price of 300 leaves 200, which the top bar must show once the reply
        // arrives.
        h.run { mall.vb.topBar.tvHz.text.toString() == "200" }
        assertEquals("200", mall.vb.topBar.tvHz.text.toString())
        assertEquals(200, h.hz())
        // After the purchase, a recharge-tips popup must be showing over the mall.
        assertTrue(h.popup<RechargeTipsPopup>(mall) != null)
        // Sums remain over the user's backpack entries for goods 4 on the server; one bought item
        // gives 1.
        assertEquals(1, h.server.withState { s -> s.packsacks.values.filter { it.userId == h.me && it.goodsId == 4 }.sumOf { it.remain } })
        // a second goods from what is left
        buyGood(h, mall, "青瓷茶杯")
        // 200 left minus this item's 120 gives 80.
        h.run { mall.vb.topBar.tvHz.text.toString() == "80" }
        assertEquals(80, h.hz())
        assertEquals(1, h.server.withState { s -> s.packsacks.values.filter { it.userId == h.me && it.goodsId == 3 }.sumOf { it.remain } })
    }

    /** An hz package goes to Alipay: unpaid, no hz is added; goods above the balance are refused
     *  with the server's message and take nothing. */
    @Test
    fun hzPackageUnpaidAddsNothingAndGoodsAboveBalanceRefused() {
        val h = ShopHost(100)
        val mall = open(h)
        // The row found by "6.00" is an hz package, which opens PayDialog instead of the goods
        // popup.
        h.row(mall.vb.rvMall, "6.00").findViewById<View>(R.id.ivBottomBg).performClick()
        val pay = h.waitDialog(PayDialog::class.java) as PayDialog
        assertEquals("60汗铢", pay.binding!!.tvHz.text.toString())
        assertEquals("￥6.00", pay.binding!!.tvPrice.text.toString())
        pay.binding!!.llAlipay.performClick()
        pay.binding!!.cancelBtn.performClick()
        // The server must hold a pending order; the extra 1500 run then gives any wrong credit
        // time to arrive before the balance is checked.
        h.run(4000) { h.server.pendingOrderNos(h.me).isNotEmpty() }
        h.run(1500)
        assertEquals(1, h.server.pendingOrderNos(h.me).size)
        assertEquals(100, h.hz())
        assertEquals("100", mall.vb.topBar.tvHz.text.toString())
        // okBtn closes the pay dialog so the goods purchase below starts from the mall.
        pay.binding!!.okBtn.performClick()

        buyGood(h, mall, "青瓷茶杯")
        // The cup costs 120, which is above the balance of 100, so the server refuses and its
        // message is polled.
        h.run { h.errorText() != null }
        assertEquals("汗铢不足", h.errorText())
        assertEquals(100, h.hz())
        assertEquals("100", mall.vb.topBar.tvHz.text.toString())
    }
}
