/*
 * Drives the tea-circle screens through Robolectric as a user would, with a stub server behind
 * them, and checks what reaches the server and what the user sees. Each test opens the app as a
 * new phone number through h and waits for the screen's data with h.run. It then taps views and
 * waits on toasts, popups and server state. The create test walks the form's refusals in order
 * before paying. The second test searches and filters the recommend list and applies twice to a
 * reviewed circle, and the third acts as a plain member on an 800x450 landscape screen.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.bellabex.host.server.ApplyType
import com.bellabex.host.server.OrderStatus
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.dialog.TeaCircleCardPopup
import com.bellabex.sdk.qqyc.dialog.TeaCircleCreatePopup
import com.bellabex.sdk.qqyc.dialog.TeaCircleFilterPopup
import com.bellabex.sdk.qqyc.dialog.TeaCircleManagerPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.bellabex.host.AppHost
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/** The rules and refusals the tea-circle jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class TeaCircleRulesTest {
    /**
     * Runs after every test, so screens opened by one test do not carry over into the next.
     */
    @After
    fun closeScreens() = AppHost.closeAll()

    /**
     * JUnit builds a new instance for each test, so each test gets its own h and its own logged-in
     * user.
     */
    private val h = TeaCircleHost()

    @Test
    fun createFormIsCheckedFieldByFieldAndAShortBalanceMakesNoCircleUntilPaid() {
        val act = h.open("13900150011", hz = 30)
        val rec = act.teaCircleRecommendFragment
        h.run(5000) { rec.vm.userInfoResult.value != null } // the form takes the balance known when it opens
        rec.vb.tvCreateTeaCir.performClick()
        // The wait ends only once the popup created by the click has loaded its area list, so the
        // submits below reach the form's own checks.
        h.run(3000) { h.popup<TeaCircleCreatePopup>(act)?.areasList != null }
        val p = h.popup<TeaCircleCreatePopup>(act)!!
        val submit = p.findViewById<View>(R.id.tvCreateTeaCir)
        submit.performClick()
        // Each submit is refused for the first missing field only, so the fields are filled one at
        // a time in the order the form checks them: avatar, name, place, tags.
        assertEquals("请上传群头像", h.waitToast("请上传群头像"))
        h.uploadAvatar(p)
        submit.performClick()
        assertEquals("请输入茶圈名称", h.waitToast("请输入茶圈名称"))
        p.findViewById<EditText>(R.id.etTeaCircleName).setText("欠费圈16")
        submit.performClick()
        assertEquals("请选择茶圈位置", h.waitToast("请选择茶圈位置"))
        h.pickPlace(act, p)
        submit.performClick()
        assertEquals("请添加茶圈标签", h.waitToast("请添加茶圈标签"))
        h.addTag(act, p)

        // 30 hz against the price of 100: recharge reminder, then the pay dialog for the rest.
        fun payRest() {
            submit.performClick()
            // The reminder may sit in a dialog over the activity, so every root is searched, and
            // its recharge button is tapped on the last root that shows it.
            h.run(2000) { h.roots(act).any { h.texts(it).contains("汗铢不足\n是否前往充值？") } }
            h.tapText(h.roots(act).last { h.texts(it).contains("充值") }, "充值")
            // The pay dialog counts as open once its Alipay option is shown.
            h.run(2000) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.llAlipay)?.isShown == true }
        }
        payRest()
        val pay = ShadowDialog.getLatestDialog()
        // At 10 hz per yuan the 100 hz price shows as ¥10.0, and the 70 hz not covered by the 30
        // hz balance leave 7.0 to pay.
        assertTrue(h.texts(pay.window!!.decorView).containsAll(listOf("100汗铢", "30汗铢", "￥10.0", "7.0")))
        pay.findViewById<View>(R.id.cancel_btn).performClick()
        h.run(500)
        // With no method chosen the cancel button only closes the dialog; the run(500) above gives
        // any request time to show up.
        assertTrue("no method chosen: nothing is sent", h.server.pendingOrderNos(h.me).isEmpty())
        pay.findViewById<View>(R.id.llAlipay).performClick()
        // With Alipay chosen, the same cancel button sends the order, which the wait below sees as
        // pending.
        pay.findViewById<View>(R.id.cancel_btn).performClick()
        h.run(4000) { h.server.pendingOrderNos(h.me).isNotEmpty() }
        val order = h.server.withState { s -> s.orders.values.last { it.userId == h.me } }
        // The order keeps the Alipay choice (payMethod 2), withholds the whole 30 hz balance and
        // charges the 7.00 yuan rest.
        assertEquals(2, order.payMethod)
        assertEquals(30, order.withholdHz)
        assertEquals(BigDecimal("7.00"), order.money)
        // Gives the unpaid Alipay answer time to come back; the balance stays 30 and the form
        // stays open for another try.
        h.run(1000)
        assertNull("Alipay answered unpaid: no circle", h.circleNamed("欠费圈16"))
        assertEquals(30, h.server.balance(h.me))
        assertTrue(p.isShow)

        // The next Alipay call returns this status, after which the second attempt closes the
        // form.
        PayTask.nextResultStatus = "9000"
        payRest()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.llAlipay).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel_btn).performClick()
        // The retry makes a second pending order, and the first one keeps its pending status.
        h.run(4000) { h.server.pendingOrderNos(h.me).size == 2 && p.isDismiss }
        assertTrue("paid: the form closes", p.isDismiss)
        // Marking the newest order paid on the server creates the circle owned by the user and
        // spends the 30 withheld hz, leaving 0.
        assertTrue(h.server.markPaid(h.server.pendingOrderNos(h.me).last()))
        assertEquals(h.me, h.circleNamed("欠费圈16")!!.owner)
        assertEquals(0, h.server.balance(h.me))
        assertEquals(OrderStatus.PENDING_PAY, h.server.withState { it.orders[order.id]!!.status })
    }

    @Test
    fun recommendSearchAndFilterNarrowTheListAndACircleUnderReviewTakesOneApplication() {
        // Another user makes the circles, so the searching user is a member of neither; the one
        // with checktype 2 is kept to apply to later.
        val owner = h.server.createUser("13900150410")
        val review = h.circle(owner, "审核茶会17", checktype = 2)
        h.circle(owner, "自由茶会17", checktype = 1)
        val act = h.open("13900150012")
        val rec = act.teaCircleRecommendFragment
        val list = rec.vb.rvTeaCircleAdd
        h.run(3000) { (list.adapter?.itemCount ?: 0) > 0 } // the first page, before the user searches
        // Both circles' names contain the search text, so the list narrows to exactly two.
        rec.vb.etSearch.setText("茶会17")
        rec.vb.tvSearch.performClick()
        h.run(3000) { list.adapter?.itemCount == 2 }
        assertEquals(2, list.adapter?.itemCount)

        // Opens the filter popup from the filter bar and taps the option showing label; the chosen
        // label then shows in tvFilter.
        fun filter(label: String) {
            rec.vb.flFilter.performClick()
            h.run(2000) { h.popup<TeaCircleFilterPopup>(act) != null }
            h.tapText(h.popup<TeaCircleFilterPopup>(act)!!, label)
        }
        filter("无需审核")
        h.run(3000) { list.adapter?.itemCount == 1 }
        assertEquals("无需审核", rec.vb.tvFilter.text.toString())
        // Only the circle made with checktype 1 is left under this filter.
        assertNotNull(h.row(list, "自由茶会17"))
        // The unrestricted option brings both back for the apply step.
        filter("不限")
        h.run(3000) { list.adapter?.itemCount == 2 }

        val row = h.waitRow(list, "审核茶会17")
        row.findViewById<View>(R.id.tvGift).performClick()
        // Applying to the reviewed circle records an application but does not add the user as a
        // member.
        assertEquals("发起群申请成功", h.waitToast("发起群申请成功"))
        assertFalse(h.me in h.members(review))
        // A second tap is refused through the error dialog, and the count below shows the
        // application was not recorded twice.
        row.findViewById<View>(R.id.tvGift).performClick()
        h.run(3000) { h.errorText() != null }
        assertEquals("已申请加入,请等待圈主审核", h.errorText())
        assertEquals(1, h.server.withState { s -> s.applications.values.count { it.type == ApplyType.GROUP && it.fromUser == h.me } })
    }

    @Test
    @Config(qualifiers = "w800dp-h450dp-land-mdpi")
    fun aMemberSeesNoApplicationsButCanBefriendMembersAndLeaveFromTheCard() {
        // Owner and other get nicknames so their rows can be found by text; the circle is made
        // after the login, with the user as a member but not the owner.
        val owner = h.server.createUser("13900150420", nick = "圈主16")
        val other = h.server.createUser("13900150421", nick = "圈友16")
        val act = h.open("13900150013")
        val c = h.circle(owner, "离开圈16", members = listOf(h.me, other))
        // Switches to the main tea-circle tab, whose fragment has a view only after the switch.
        act.vb.llTeaCircleMain.performClick()
        val main = act.teaCircleMainFragment
        h.run(3000) { main.view != null }
        h.waitRow(main.vb.rvConversation, "离开圈16").performClick()
        // Selecting the conversation sets the header name, and the icons checked below belong to
        // that selected circle.
        h.run(1000) { main.vb.tvNickName.text.toString() == "离开圈16" }
        // Applications are the owner's; the member list and the card (to leave) are every member's.
        assertFalse(main.vb.ivTeaCircleAddf.isShown)
        assertTrue(main.vb.ivTeaCircleManager.isShown && main.vb.ivTeaCircleCard.isShown)

        main.vb.ivTeaCircleManager.performClick()
        h.run(3000) { h.popup<TeaCircleManagerPopup>(act) != null }
        val members = h.popup<TeaCircleManagerPopup>(act)!!.findViewById<RecyclerView>(R.id.rvApply)
        val row = h.waitRow(members, "圈友16")
        assertTrue(listOf(R.id.tvName, R.id.tvID).all { AppHost.onScreen(row.findViewById(it)) }) // whole at 800x450
        // A member cannot remove others, so the delete icon is hidden while keeping its space
        // (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, row.findViewById<View>(R.id.ivDel).visibility)
        row.findViewById<View>(R.id.ivAddf).performClick()
        assertEquals("操作成功", h.waitToast("操作成功"))
        // Befriending from the member list files a FRIEND application from the user to the other
        // member.
        assertTrue(h.server.withState { s -> s.applications.values.any { it.type == ApplyType.FRIEND && it.fromUser == h.me && it.toUser == other } })
        // Dismissed so that the card popup found next is the only popup shown.
        h.popup<TeaCircleManagerPopup>(act)!!.dismiss()

        main.vb.ivTeaCircleCard.performClick()
        h.run(3000) { h.popup<TeaCircleCardPopup>(act)?.let { h.texts(it).contains("离开圈16") } == true }
        h.popup<TeaCircleCardPopup>(act)!!.findViewById<View>(R.id.tvOutTeaCircle).performClick()
        assertEquals("已退出茶圈", h.waitToast("已退出茶圈"))
        // Leaving removes the membership on the server, then the conversation row goes and the
        // header name is cleared.
        assertFalse(h.me in h.members(c))
        h.run(3000) { h.row(main.vb.rvConversation, "离开圈16") == null }
        assertNull(h.row(main.vb.rvConversation, "离开圈16"))
        assertEquals("", main.vb.tvNickName.text.toString())
    }
}
