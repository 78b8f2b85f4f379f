/*
 * End-to-end tests of the tea-circle screens. Each test sets up users and circles on the test
 * server through TeaCircleHost, opens TeaCircleActivity as a fresh user from the engine, and then
 * acts only through views and the IM SDK's receive calls. Results are checked on screen, through
 * toasts, rows and popups, and in server state. The host field is built with each test instance,
 * so every test starts on a reset AppHost, and closeScreens closes its screens afterwards. Two
 * tests run at 800x450 landscape, the screen size the row and form checks rely on.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.view.View
import android.widget.EditText
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.dialog.TeaCircleApplyPopup
import com.bellabex.sdk.qqyc.dialog.TeaCircleCreatePopup
import com.bellabex.sdk.qqyc.dialog.TeaCircleManagerPopup
import com.bellabex.sdk.qqyc.dialog.TeaCircleNoticePopup
import com.bellabex.sdk.qqyc.dialog.TeaCircleUserInfoPopup
import com.bellabex.sdk.qqyc.main.friend.FriendActivity
import com.bellabex.host.AppHost
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tencent.imsdk.v2.V2TIMGroupTipsElem
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tea-circle jobs as a user runs them: from the engine overlay's tea-circle button. */
@RunWith(RobolectricTestRunner::class)
class TeaCircleJobsTest {
    @After
    fun closeScreens() = AppHost.closeAll()

    /**
     * JUnit creates one instance per test, so this constructor resets the host and starts the
     * server before each test body.
     */
    private val h = TeaCircleHost()

    @Test
    @Config(qualifiers = "w800dp-h450dp-land-mdpi")
    fun recommendTabJoinsACircleAndCreatesOnePaidFromTheBalance() {
        val owner = h.server.createUser("13900150100")
        // Created with the default checktype 1. The join below takes effect without any approval
        // step.
        val open = h.circle(owner, "自由品茗15")
        val act = h.open("13900150001", hz = 500)
        val rec = act.teaCircleRecommendFragment

        // On a recommend row, tvGift is the join button. Success is confirmed by the toast and by
        // the server's member set.
        h.waitRow(rec.vb.rvTeaCircleAdd, "自由品茗15").findViewById<View>(R.id.tvGift).performClick()
        assertEquals("加入群成功", h.waitToast("加入群成功"))
        assertTrue(h.me in h.members(open))

        h.run(5000) { rec.vm.userInfoResult.value != null } // the form takes the balance known when it opens
        rec.vb.tvCreateTeaCir.performClick()
        // Waits for areasList so the place picker opened below has data.
        h.run(3000) { h.popup<TeaCircleCreatePopup>(act)?.areasList != null }
        val p = h.popup<TeaCircleCreatePopup>(act)!!
        assertTrue(h.texts(p).containsAll(listOf("创建茶圈", "100")))
        h.uploadAvatar(p)
        p.findViewById<EditText>(R.id.etTeaCircleName).setText("新茶圈15")
        h.pickPlace(act, p)
        h.addTag(act, p)
        AppHost.tap(p.findViewById(R.id.tvCreateTeaCir)) // scrolled to, on the app's screen size
        assertEquals("添加茶圈成功", h.waitToast("添加茶圈成功"))
        val made = h.circleNamed("新茶圈15")!!
        assertEquals(h.me, made.owner)
        // The chosen province and city are shown joined with no space.
        assertEquals("北京市北京市", p.findViewById<android.widget.TextView>(R.id.tvProvice).text.toString())
        // The user logged in with hz 500, so a balance of 400 means creating the circle took 100.
        assertEquals(400, h.server.balance(h.me))
    }

    @Test
    @Config(qualifiers = "w800dp-h450dp-land-mdpi")
    fun circleChatShowsTheTappedCirclesHistoryUnreadNoticesAndMemberCards() {
        val owner = h.server.createUser("13900150200", nick = "圈主15")
        val act = h.open("13900150002")
        val a = h.circle(owner, "甲圈15", members = listOf(h.me), notify = "甲公告15")
        val b = h.circle(owner, "乙圈15", members = listOf(h.me), notify = "乙公告15")
        val im = V2TIMManager.getInstance()
        im.receiveGroupTextMessage("$a", "$owner", "甲的消息")
        // b receives 21 messages here and one more later, 22 in all. Its first page holds the
        // newest 20, so the pull below adds the last 2, for 20 + 2 = 22 rows.
        for (i in 1..21) im.receiveGroupTextMessage("$b", "$owner", "乙$i")
        act.vb.llTeaCircleMain.performClick()
        val main = act.teaCircleMainFragment
        h.run(3000) { main.view != null }
        assertTrue(AppHost.onScreen(h.waitRow(main.vb.rvConversation, "乙圈15"))) // whole at 800x450
        // This arrives while b is not the open chat, so it counts as b's unread message.
        im.receiveGroupTextMessage("$b", "$owner", "乙22")

        // The other circle's unread count shows once the list is bound again.
        h.row(main.vb.rvConversation, "甲圈15")!!.performClick()
        // The wait needs both a's history shown and b's row showing 1 unread.
        h.run(3000) { h.row(main.vb.rvChat, "甲的消息") != null && h.texts(h.row(main.vb.rvConversation, "乙圈15")!!).contains("1") }
        assertTrue(h.texts(h.row(main.vb.rvConversation, "乙圈15")!!).contains("1"))
        main.vb.stvNotice.performClick() // hides this circle's notice and opens it
        h.run(3000) { h.popup<TeaCircleNoticePopup>(act) != null }
        h.popup<TeaCircleNoticePopup>(act)!!.dismiss()

        // The tapped circle's history, newest 20 first, and its notice; a pull fetches the older
        // ones and ends.
        h.row(main.vb.rvConversation, "乙圈15")!!.performClick()
        // 20 rows: the newest page of b's 22 messages.
        h.run(3000) { main.vb.rvChat.adapter?.itemCount == 20 }
        assertEquals("乙公告15", main.vb.stvNotice.text.toString())
        assertEquals(View.VISIBLE, main.vb.stvNotice.visibility)
        assertNotNull(h.row(main.vb.rvChat, "乙22"))
        // a's message is gone, so switching circles replaced the history rather than adding to it.
        assertEquals(null, h.row(main.vb.rvChat, "甲的消息"))
        main.vb.page.autoRefresh()
        // 22 rows with the refresh layout back at None: the two older messages loaded and the pull
        // finished.
        h.run(4000) { main.vb.rvChat.adapter?.itemCount == 22 && main.vb.page.state == RefreshState.None }
        assertEquals(22, main.vb.rvChat.adapter?.itemCount)
        assertEquals(RefreshState.None, main.vb.page.state)

        main.vb.etMessage.setText("大家好15")
        main.vb.tvSendMsg.performClick()
        // 23 rows: the 22 history messages plus the one just sent.
        h.run(3000) { main.vb.rvChat.adapter?.itemCount == 23 }
        assertTrue(h.texts(h.row(main.vb.rvChat, "大家好15")!!).contains("大家好15"))

        im.receiveGroupTipsMessage("$b", V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN, listOf("$owner"))
        im.receiveGroupTipsMessage("$b", V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT, listOf("$owner"))
        // The join and quit tips each add a row: 23 + 2 = 25.
        h.run(3000) { main.vb.rvChat.adapter?.itemCount == 25 }
        // The join tip's text includes the circle's name inside quotes.
        assertNotNull(h.row(main.vb.rvChat, "加入“乙圈15”"))
        assertNotNull(h.row(main.vb.rvChat, "退出茶圈"))

        // Another member's message has a left-side head; tapping it opens that member's user card.
        h.row(main.vb.rvChat, "乙22")!!.findViewById<View>(R.id.ivLeftHead).performClick()
        h.run(3000) { h.popup<TeaCircleUserInfoPopup>(act) != null }
        assertTrue(h.texts(h.popup<TeaCircleUserInfoPopup>(act)!!).containsAll(listOf("ID:$owner", "圈主15")))
    }

    @Test
    fun mineTabShowsOwnCircleAndHandlesNoticeApplicationsMembersAndSettings() {
        val member = h.server.createUser("13900150301", nick = "成员15")
        val applicant = h.server.createUser("13900150302", nick = "申请人15")
        val act = h.open("13900150003")
        // The test's user owns this circle, with another member, a notice and, next, a pending
        // application, which the owner's controls below act on.
        val c = h.circle(h.me, "我的圈15", checktype = 2, members = listOf(member), notify = "周六茶会15")
        h.applyToJoin(applicant, c)
        V2TIMManager.getInstance().receiveGroupTextMessage("$c", "$member", "圈里的话15")
        act.vb.llTeaCircleMe.performClick()
        val mine = act.teaCircleMeFragment
        h.run(3000) { mine.view != null }

        var most = 0 // the most rows the chat has held
        mine.vb.rvChat.adapter!!.registerAdapterDataObserver(object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            // Only changes and inserts are counted, and most only ever grows, so it records the
            // peak row count.
            override fun onChanged() { most = maxOf(most, mine.vb.rvChat.adapter!!.itemCount) }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
        })
        val mineRow = h.waitRow(mine.vb.rvConversation, "我的圈15")
        mineRow.performClick()
        mineRow.performClick() // tapped again before the history arrives: the chat holds it once
        h.run(3000) { h.row(mine.vb.rvChat, "圈里的话15") != null }
        // A peak of 1 row shows the double tap did not add the history twice.
        assertEquals(1, most)
        assertNotNull(h.row(mine.vb.rvChat, "圈里的话15"))
        h.run(3000) { mine.vb.stvNotice.text.toString() == "周六茶会15" } // from the circle's info reply
        assertEquals("周六茶会15", mine.vb.stvNotice.text.toString())

        mine.vb.stvNotice.performClick()
        // Opening the notice marks it read on the server, with the user's id in readBy.
        h.run(3000) { h.popup<TeaCircleNoticePopup>(act) != null && h.server.withState { s -> h.me in s.circles[c]!!.notify!!.readBy } }
        assertTrue(h.texts(h.popup<TeaCircleNoticePopup>(act)!!).containsAll(listOf("我的圈15", "周六茶会15")))
        assertTrue(h.server.withState { s -> h.me in s.circles[c]!!.notify!!.readBy })

        mine.vb.ivTeaCircleAddf.performClick()
        h.run(3000) { h.popup<TeaCircleApplyPopup>(act) != null }
        val applyList = h.popup<TeaCircleApplyPopup>(act)!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvApply)
        // In the apply list, tvGift approves the applicant, who then shows up among the circle's
        // members.
        h.waitRow(applyList, "申请人15").findViewById<View>(R.id.tvGift).performClick()
        assertEquals("申请通过", h.waitToast("申请通过"))
        assertTrue(applicant in h.members(c))

        mine.vb.ivTeaCircleManager.performClick()
        h.run(3000) { h.popup<TeaCircleManagerPopup>(act) != null }
        val memberList = h.popup<TeaCircleManagerPopup>(act)!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvApply)
        // ivDel kicks the member out of the circle on the server.
        h.waitRow(memberList, "成员15").findViewById<View>(R.id.ivDel).performClick()
        assertEquals("踢出成功", h.waitToast("踢出成功"))
        assertFalse(member in h.members(c))
        // The approved applicant now shows in the manager list. Their ivMsg opens FriendActivity
        // with their id as selectUser.
        h.waitRow(memberList, "申请人15").findViewById<View>(R.id.ivMsg).performClick()
        h.run(3000) { AppHost.activities.any { it is FriendActivity } }
        val friend = AppHost.activities.last { it is FriendActivity }
        assertEquals("$applicant", friend.intent.getStringExtra("selectUser"))
        friend.finish()
        // Waits until the tea-circle activity is resumed again before its views are tapped.
        h.run(3000) { act.lifecycle.currentState == androidx.lifecycle.Lifecycle.State.RESUMED }

        mine.vb.ivTeaCircleCard.performClick()
        // The card button opens the create form filled with this circle's data. The wait ends once
        // the name field holds the current name.
        h.run(3000) { h.popup<TeaCircleCreatePopup>(act)?.findViewById<EditText>(R.id.etTeaCircleName)?.text?.toString() == "我的圈15" }
        val edit = h.popup<TeaCircleCreatePopup>(act)!!
        // The same form is titled 茶圈设置 when it edits an existing circle.
        assertEquals("茶圈设置", edit.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
        edit.findViewById<EditText>(R.id.etTeaCircleName).setText("改名圈15")
        edit.findViewById<View>(R.id.tvCreateTeaCir).performClick()
        assertEquals("修改茶圈成功", h.waitToast("修改茶圈成功"))
        assertEquals("改名圈15", h.server.withState { it.circles[c]!!.name })
        // The rename also reaches the conversation list.
        h.run(3000) { h.row(mine.vb.rvConversation, "改名圈15") != null }
        assertNotNull(h.row(mine.vb.rvConversation, "改名圈15"))

        // A circle gone from the list (removed on the server) still shows its chat, join tip too.
        V2TIMManager.getInstance().receiveGroupTipsMessage("$c", V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN, listOf("$applicant"))
        h.run(3000) { h.row(mine.vb.rvChat, "加入“改名圈15”") != null }
        h.server.withState { it.circles.remove(c) }
        // Switching tabs away and back reloads the conversation list from the server, now without
        // the removed circle.
        act.vb.llTeaCircleRec.performClick()
        act.vb.llTeaCircleMe.performClick()
        // After the removal, the join tip's circle name is empty, while the chat history stays.
        h.run(3000) { h.row(mine.vb.rvConversation, "改名圈15") == null && h.row(mine.vb.rvChat, "加入“”") != null }
        assertNotNull(h.row(mine.vb.rvChat, "加入“”"))
        assertNotNull(h.row(mine.vb.rvChat, "圈里的话15"))
    }
}
