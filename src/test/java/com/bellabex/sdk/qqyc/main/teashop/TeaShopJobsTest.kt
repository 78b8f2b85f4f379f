/*
 * Walks the tea shop and activity screens from the engine's overlay buttons and checks balances,
 * server state and the messages sent to the engine to enter a room. Each test builds a ShopHost
 * with a starting balance, opens TeaShopActivity from an overlay button and reaches lists, detail
 * pages and dialogs through the host's waits. An entry is seen as an engine message built like
 * enter, with a room id and type 0 for a tea room or 1 for an activity, and entering closes the
 * shop. Payment is read from the stub server's balance and pending orders.
 */
package com.bellabex.sdk.qqyc.main.teashop

import android.content.Intent
import com.bellabex.host.AppHost
import com.bellabex.host.server.Activity
import com.bellabex.host.server.nowSec
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.dialog.ActPwdPopup
import com.bellabex.sdk.qqyc.dialog.ActTeaRankPopup
import com.bellabex.sdk.qqyc.dialog.PayDialog
import com.bellabex.sdk.qqyc.dialog.ReminderBeforeRechPopup
import com.bellabex.sdk.qqyc.dialog.StartGameDialog
import com.bellabex.sdk.qqyc.main.friend.FriendActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h2000dp")
class TeaShopJobsTest {
    @After
    fun tearDown() = AppHost.closeAll()

    /**
     * Starts with the same prefix enterMessages filters on; the room is written in quotes, so
     * enter(2, 0) carries chachang_id "2".
     */
    private fun enter(room: Any, type: Int) = "1.0|10004|{\"type\":$type,\"chachang_id\":\"$room\"}"

    /**
     * Reads the goods name from the server, so the prize strip checks follow the server's data.
     */
    private fun goodsName(id: Int, h: ShopHost) = h.server.withState { it.goods[id]!!.getString("name") }

    /** Job: overlay "tea shop": balance, recommended rooms and the full list with prize strips,
     *  mail / message / back; a paid room with enough balance pays the ticket and enters (type 0). */
    @Test
    fun teaShopListsRoomsAndEntersPaidRoomFromBalance() {
        val h = ShopHost(500)
        val shop = h.open<TeaShopActivity>(R.id.ivTeaShop)
        // The balance shows as 500 only once the user info has loaded.
        h.run { shop.vb.topBar.tvHz.text.toString() == "500" }
        assertEquals("500", shop.vb.topBar.tvHz.text.toString())
        val free = h.texts(h.row(shop.teaRecommendFragment.vb.rvTeaShop, "云雾茶庄"))
        // The free room's row shows that it is free, its description and the name of goods 5 as
        // its prize.
        assertTrue(free.toString(), free.containsAll(listOf("免费", "云雾缭绕 茶香四溢", goodsName(5, h))))

        shop.vb.topBar.ivEmail.performClick()
        // The mail and message icons open FriendActivity on tabs 2 and 1; nextStartedActivity
        // hands back each started intent in turn.
        val mail: Intent = shadowOf(shop).nextStartedActivity
        assertEquals(FriendActivity::class.java.name, mail.component?.className)
        assertEquals(2, mail.getIntExtra("tabIndex", -1))
        shop.vb.topBar.ivMessage.performClick()
        assertEquals(1, shadowOf(shop).nextStartedActivity.getIntExtra("tabIndex", -1))

        shop.teaRecommendFragment.vb.tvListHead.performClick()
        h.run(2000) { shop.supportFragmentManager.fragments.any { it is TeaListFragment && it.isVisible } }
        val list = shop.supportFragmentManager.fragments.last { it is TeaListFragment } as TeaListFragment
        val paid = h.row(list.vb.rvTeaShop, "武夷山房")
        // The paid room's row shows its price of 50 per entry and the name of goods 3.
        assertTrue(h.texts(paid).containsAll(listOf("50/次", goodsName(3, h))))

        paid.findViewById<android.view.View>(R.id.llStart).performClick()
        val ask = h.waitDialog(StartGameDialog::class.java) as StartGameDialog
        assertEquals("50汗铢", ask.binding!!.tipsTv.text.toString())
        // Tapping cancelBtn on this dialog pays the ticket and enters, which closes the shop.
        ask.binding!!.cancelBtn.performClick()
        h.run(5000) { shop.isDestroyed }
        assertTrue(shop.isDestroyed)
        assertEquals(listOf(enter(2, 0)), h.enterMessages())
        // 500 minus the 50 ticket leaves 450.
        assertEquals(450, h.hz())
    }

    /** Rules of entering: a free room enters at once without paying; a ticket above the balance
     *  leads to the top-up prompt and the pay dialog (shortfall in money), and an unpaid Alipay
     *  order enters nothing and takes nothing; back pops the list before closing the shop. */
    @Test
    fun freeRoomEntersAtOnceAndShortBalanceUnpaidDoesNotEnter() {
        val h = ShopHost(20)
        val shop = h.open<TeaShopActivity>(R.id.ivTeaShop)
        h.run { shop.vb.topBar.tvHz.text.toString() == "20" }
        shop.teaRecommendFragment.vb.tvListHead.performClick()
        h.run(2000) { shop.supportFragmentManager.fragments.any { it is TeaListFragment && it.isVisible } }
        val list = shop.supportFragmentManager.fragments.last { it is TeaListFragment } as TeaListFragment
        h.row(list.vb.rvTeaShop, "武夷山房").findViewById<android.view.View>(R.id.llStart).performClick()
        (h.waitDialog(StartGameDialog::class.java) as StartGameDialog).binding!!.cancelBtn.performClick()
        // The 50 ticket is above the 20 balance, so the reminder shows instead of a payment.
        val remind = h.waitPopup<ReminderBeforeRechPopup>(shop)
        assertTrue(h.texts(remind).contains("汗铢不足\n是否前往充值？"))
        h.tapText(remind, "充值")
        val pay = h.waitDialog(PayDialog::class.java) as PayDialog
        // 50 hz ticket, 20 hz balance, 10 hz per yuan: 5 yuan in all, 3 yuan to pay
        assertEquals("￥5.0", pay.binding!!.tvPrice.text.toString())
        assertEquals("3.0", pay.binding!!.tvPayPrice.text.toString())
        // With no method chosen nothing is sent to the server.
        pay.binding!!.cancelBtn.performClick()
        h.run(500)
        assertTrue(h.server.pendingOrderNos(h.me).isEmpty())
        pay.binding!!.llAlipay.performClick()
        // With Alipay chosen, cancelBtn sends the order; it stays unpaid, so nothing is entered,
        // the shop stays open and the balance stays 20.
        pay.binding!!.cancelBtn.performClick()
        h.run(4000) { h.server.pendingOrderNos(h.me).isNotEmpty() }
        h.run(1500)
        assertEquals(1, h.server.pendingOrderNos(h.me).size)
        assertTrue(h.enterMessages().isEmpty())
        assertFalse(shop.isFinishing)
        assertEquals(20, h.hz())
        pay.binding!!.okBtn.performClick()

        shop.vb.topBar.ivBack.performClick()
        // The first back pops the list fragment to the recommend page instead of finishing the
        // shop.
        h.run(2000) { shop.teaRecommendFragment.isVisible }
        assertFalse(shop.isFinishing)
        assertFalse(list.vm.showError.hasObservers()) // the popped list's observers went with it
        // The free room enters at once without a dialog, and the balance stays 20.
        h.row(shop.teaRecommendFragment.vb.rvTeaShop, "云雾茶庄").findViewById<android.view.View>(R.id.llStart).performClick()
        h.run(3000) { shop.isDestroyed }
        assertEquals(listOf(enter(1, 0)), h.enterMessages())
        assertEquals(20, h.hz())
    }

    /** Job: overlay "activity": the hot banner with its countdown and rank popup; the exclusive
     *  list asks the 4-digit password: a short one sends nothing, a wrong one is refused, the
     *  right one enters as an activity (type 1), as does the banner's start after paying, once the
     *  banner has counted down to the activity's start and on to its end. */
    @Test
    @Config(qualifiers = "w800dp-h450dp-land-mdpi")
    fun activitiesTabShowsBannerRankAndExclusiveNeedsPassword() {
        val h = ShopHost(100)
        val shop = h.open<TeaShopActivity>(R.id.ivFlashActivity)
        val act = shop.teaActFragment
        h.run { h.texts(act.vb.banner).contains("春茶品鉴会") }
        val banner = h.texts(act.vb.banner)
        assertTrue(banner.toString(), banner.containsAll(listOf("春茶品鉴会", "剩余时间")))
        assertTrue(listOf(R.id.tvStart, R.id.tvTime).all { id -> AppHost.onScreen(h.views(act.vb.banner).first { it.id == id && it.isShown }) }) // whole at 800x450
        h.views(act.vb.banner).first { it.id == R.id.stvRank && it.isShown }.performClick()
        val rank = h.waitPopup<ActTeaRankPopup>(shop)
        h.run(1000) { h.texts(rank).contains("茶友小王") }
        assertTrue(h.texts(rank).toString(), h.texts(rank).containsAll(listOf("NO.1", "茶友小王", "120", "NO.2", "茶友小李", "80")))

        act.vb.tvListHead.performClick()
        h.run(2000) { shop.supportFragmentManager.fragments.any { it is TeaActListFragment && it.isVisible } }
        val list = shop.supportFragmentManager.fragments.last { it is TeaActListFragment } as TeaActListFragment
        h.row(list.vb.rvTeaShop, "斗茶大赛")
        list.vb.tvActExclusive.performClick()
        val row = h.row(list.vb.rvTeaShop, "私享茶会")
        assertTrue(h.texts(row).contains("专属活动"))
        row.findViewById<android.view.View>(R.id.llStart).performClick()
        val pwd = h.waitPopup<ActPwdPopup>(shop)
        // Counts the password-check requests the server has received, so only requests made from
        // here on are compared.
        val asked = { h.server.requests().count { it.endsWith("chekPassword") } }
        val before = asked()
        for (b in listOf(R.id.button_1, R.id.button_2, R.id.button_3)) pwd.findViewById<android.view.View>(b).performClick()
        h.run(500)
        // Three digits send no check.
        assertEquals(before, asked())
        pwd.findViewById<android.view.View>(R.id.button_9).performClick()
        // The fourth digit 9 completes 1239, which the server refuses.
        h.run(3000) { pwd.binding.tvPwdError.text.isNotEmpty() }
        assertEquals("密码错误", pwd.binding.tvPwdError.text.toString())
        assertTrue(h.enterMessages().isEmpty())
        pwd.findViewById<android.view.View>(R.id.button_delete).performClick()
        // Delete removes the 9 and 4 makes 1234, which enters activity room 103.
        pwd.findViewById<android.view.View>(R.id.button_4).performClick()
        h.run(3000) { shop.isDestroyed }
        assertEquals(listOf(enter(103, 1)), h.enterMessages())

        // the banner's start pays the running activity's ticket and enters it as an activity too
        h.run(2000) { AppHost.top() === h.engine }
        h.server.withState { s -> // 春茶品鉴会 starts in a few seconds
            val a = s.activities[1]!!
            // Activity is rebuilt with a start 3 seconds from now and every other field copied,
            // and the scores are copied into the new object so the rank stays the same.
            s.activities[1] = Activity(a.id, a.name, a.type, nowSec() + 3, a.end, a.roomId, a.password, a.spendHz, a.prizes, a.owner).apply { scores.putAll(a.scores) }
        }
        h.engine.findViewById<android.view.View>(R.id.ivFlashActivity).performClick()
        val again = h.waitFor<TeaShopActivity>()
        h.run { h.texts(again.teaActFragment.vb.banner).contains("春茶品鉴会") && again.vb.topBar.tvHz.text.toString() == "100" }
        // The banner counts down to the start first, and within 6 seconds it passes the start and
        // shows the time remaining.
        h.run(6000) { h.texts(again.teaActFragment.vb.banner).contains("剩余时间") }
        assertTrue(h.texts(again.teaActFragment.vb.banner).contains("剩余时间"))
        h.views(again.teaActFragment.vb.banner).first { it.id == R.id.tvStart && it.isShown }.performClick()
        (h.waitDialog(StartGameDialog::class.java) as StartGameDialog).binding!!.cancelBtn.performClick()
        h.run(5000) { again.isDestroyed }
        assertEquals(listOf(enter(103, 1), enter(101, 1)), h.enterMessages())
        // The second entry goes into room 101 and takes the 20 ticket from 100, leaving 80.
        assertEquals(80, h.hz())
    }

    /** Job: an activity's detail page: countdown, prize images, rank; start pays the ticket from
     *  the balance and enters as an activity (type 1), closing the tea shop too. Not started and
     *  ended activities refuse to start. */
    @Test
    fun activityDetailPaysTicketAndEntersAsActivityOnlyWhileRunning() {
        val h = ShopHost(100)
        val shop = h.open<TeaShopActivity>(R.id.ivFlashActivity)
        shop.teaActFragment.vb.tvListHead.performClick()
        h.run(2000) { shop.supportFragmentManager.fragments.any { it is TeaActListFragment && it.isVisible } }
        val list = shop.supportFragmentManager.fragments.last { it is TeaActListFragment } as TeaActListFragment

        // Activities not yet started or already ended refuse with a toast, and back closes each
        // detail page before the next row is opened.
        for ((name, refusal) in listOf("斗茶大赛" to "活动未开始", "冬日茶会" to "活动已结束")) {
            h.row(list.vb.rvTeaShop, name).findViewById<android.view.View>(R.id.llStart).performClick()
            val d = h.waitFor<TeaActDetailActivity>()
            h.run { d.vb.content.tvActName.text.toString() == name }
            d.vb.content.tvStart.performClick()
            assertEquals(refusal, h.waitToast(refusal))
            d.vb.topBar.ivBack.performClick()
            h.run(2000) { d.isDestroyed }
        }

        h.row(list.vb.rvTeaShop, "春茶品鉴会").findViewById<android.view.View>(R.id.llStart).performClick()
        val d = h.waitFor<TeaActDetailActivity>()
        h.run { d.vb.content.tvActName.text.toString() == "春茶品鉴会" && d.vb.topBar.tvHz.text.toString() == "100" }
        assertEquals("剩余时间", d.vb.content.stvTip1.text.toString())
        assertEquals("品鉴今年第一批春茶", d.vb.content.stvActDetail.text.toString())
        // The prize pool holds a single prize image.
        assertEquals(1, d.vb.content.rvPrizePool.adapter!!.itemCount)
        d.vb.content.stvRank.performClick()
        assertTrue(h.texts(h.waitPopup<ActTeaRankPopup>(d)).contains("茶友小王"))

        d.vb.content.tvStart.performClick()
        val ask = h.waitDialog(StartGameDialog::class.java) as StartGameDialog
        assertEquals("20汗铢", ask.binding!!.tipsTv.text.toString())
        ask.binding!!.cancelBtn.performClick()
        // Entering closes both the detail page and the shop under it.
        h.run(5000) { d.isDestroyed && shop.isDestroyed }
        assertTrue(shop.isDestroyed)
        assertEquals(listOf(enter(101, 1)), h.enterMessages())
        assertEquals(80, h.hz())
    }
}
