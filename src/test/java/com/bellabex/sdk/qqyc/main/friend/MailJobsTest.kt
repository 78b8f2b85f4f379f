/*
 * Tests the overlay mail tab. rankMail seeds an ended, settled activity with two scores and adds a
 * prize mail for rank 1, linked to the activity through an ActiveRecord. The tests also use server
 * helpers for plain mails, prize mails and crystal requests. Each test records the balance, opens
 * the mail list, and checks popups, toasts and balance changes.
 */
package com.bellabex.sdk.qqyc.main.friend

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellabex.host.server.ActiveRecord
import com.bellabex.host.server.Activity
import com.bellabex.host.server.Mail
import com.bellabex.host.server.nowSec
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.dialog.EmailActPopup
import com.bellabex.sdk.qqyc.dialog.EmailTrPopup
import com.bellabex.sdk.qqyc.model.EmailListEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import com.bellabex.host.AppHost
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class MailJobsTest {
    @After
    fun closeScreens() = AppHost.closeAll()

    private lateinit var h: FriendHost

    @Before
    fun setUp() {
        h = FriendHost()
    }

    /** A prize mail for rank 1 (score 60, [hz] to claim) of an ended activity where [pal] came second; it expires after [days]. */
    private fun rankMail(title: String, hz: Int, pal: Int, days: Int = 7): Int = h.server.withState { s ->
        val now = nowSec()
        // The activity started 7200 s ago and ended 3600 s ago, so it is over when the mail is
        // read.
        val act = Activity(s.nextId(), title, 1, now - 7200, now - 3600, 104, null, 0, emptyList(), null)
        act.scores[h.me] = 60
        act.scores[pal] = 40
        act.settled = true
        s.activities[act.id] = act
        // The mail was sent 60 s ago and expires days * 86400 s from now. days = -1 puts expiry
        // one day in the past. The L keeps the product a Long.
        val m = Mail(s.nextId(), h.me, 1, title, "恭喜您获得第1名，请领取奖励。", now - 60, now + days * 86400L, null)
        // The record gives rank 1, score 60 and the prize hz that a claim pays out.
        m.record = ActiveRecord(s.nextId(), act.id, 1, 60, 2, null, hz)
        s.mails[m.id] = m
        m.id
    }

    private fun titles(rv: RecyclerView) = h.models<EmailListEntity.Data.Email>(rv).map { it.title }

    private fun tapMail(a: FriendActivity, title: String) =
        h.tapIn(a.emailListFragment.vb.rvEmail, title, R.id.itemLayout)

    private fun tapPopup(popup: View?, id: Int) = popup!!.findViewById<TextView>(id).performClick()

    /** Overlay "mail": a prize mail's rank list and claim, a crystal request agreed then sold, another rejected, claim all, delete read. */
    @Test
    @Config(qualifiers = "w800dp-h450dp-land-mdpi")
    fun mailTabClaimsRankPrizeAgreesSellsRejectsClaimsAllAndDeletesRead() {
        val pal = h.user("晶友${h.tag}")
        val myNick = h.server.withState { it.user(h.me).nick }
        rankMail("活动奖励${h.tag}", 100, pal)
        h.server.sendMail(h.me, "补偿${h.tag}", "补偿", prizeHz = 20)
        h.server.sendMail(h.me, "福利${h.tag}", "福利", prizeHz = 30)
        h.server.applyCrystal(pal, h.me, 1)
        h.server.applyCrystal(pal, h.me, 2)
        h.server.sendMail(h.me, "公告${h.tag}", "不含奖励")
        // The balance before any claim. Every later balance check adds to it.
        val hz = h.server.balance(h.me)
        val a = h.open(R.id.ivEmail)
        val rv = a.emailListFragment.vb.rvEmail
        // Six mails are expected: the rank mail, two prize mails, two crystal requests and the
        // notice.
        h.run { rv.adapter?.itemCount == 6 }
        assertEquals(6, rv.adapter!!.itemCount)

        tapMail(a, "活动奖励${h.tag}")
        h.run { h.popup<EmailActPopup>(a)?.findViewById<RecyclerView>(R.id.rvRank)?.adapter?.itemCount ?: 0 > 0 }
        val act = h.popup<EmailActPopup>(a)!!
        val rvRank = act.findViewById<RecyclerView>(R.id.rvRank)
        // Rows are read with bound, so rows off screen can be read too. They are compared as sets,
        // so the order of texts within a row does not matter.
        val rank = (0 until rvRank.adapter!!.itemCount).map { h.bound(rvRank, it).joinToString(" ") }
        assertEquals(listOf(setOf("NO.1", myNick, "60"), setOf("NO.2", "晶友${h.tag}", "40")), rank.map { it.split(" ").toSet() })
        // at 800x450 the rank rows and the user's own score and rank show whole
        fun whole() = (0 until 2).map { rvRank.findViewHolderForAdapterPosition(it)?.itemView } + listOf(R.id.tvTopHZ, R.id.tvTopNumber).map { act.findViewById<View>(it) }
        h.run { whole().all { it != null && AppHost.onScreen(it) } }
        assertTrue(whole().all { it != null && AppHost.onScreen(it) })
        tapPopup(act, R.id.tvRightBtn)
        assertEquals("奖励已经领取成功", h.waitToast("奖励已经领取成功"))
        // Claiming the rank prize adds its 100 hz.
        assertEquals(hz + 100, h.server.balance(h.me))
        h.run { h.popup<EmailActPopup>(a) == null }

        // Type 2 mails are the crystal requests. Their ids are sorted so that index 0 and index 1
        // name the same mail throughout.
        val crystals = h.models<EmailListEntity.Data.Email>(rv).filter { it.type == 2 }.mapNotNull { it.email_id }.sorted()
        fun trPopup(): EmailTrPopup? = h.popup<EmailTrPopup>(a)
        // The row is found again by email_id on every tap, because the list reloads and positions
        // can shift.
        fun tapCrystal(i: Int) = h.row(rv, h.models<EmailListEntity.Data.Email>(rv).indexOfFirst { it.email_id == crystals[i] })!!
            .findViewById<View>(R.id.itemLayout).performClick()
        tapCrystal(0)
        h.run { trPopup() != null }
        assertEquals(listOf("拒绝", "同意"), listOf(R.id.tvLeftBtn, R.id.tvRightBtn).map { trPopup()!!.findViewById<TextView>(it).text.toString() })
        tapPopup(trPopup(), R.id.tvRightBtn)
        assertEquals("已同意申请", h.waitToast("已同意申请"))
        // The wait ends once the popup is closed and the reloaded mail shows to_user_action 2.
        h.run { trPopup() == null && h.models<EmailListEntity.Data.Email>(rv).any { it.email_id == crystals[0] && it.society_crystals_user?.to_user_action == 2 } }

        // Both sides agreed: the same mail now only offers the sale.
        tapCrystal(0)
        h.run { trPopup() != null }
        assertEquals(View.GONE, trPopup()!!.findViewById<View>(R.id.tvLeftBtn).visibility)
        assertEquals("出售", trPopup()!!.findViewById<TextView>(R.id.tvRightBtn).text.toString())
        tapPopup(trPopup(), R.id.tvRightBtn)
        assertEquals("已出售", h.waitToast("已出售"))
        // The sale adds 30, making hz + 130.
        assertEquals(hz + 100 + 30, h.server.balance(h.me))
        h.run { trPopup() == null }

        tapCrystal(1)
        h.run { trPopup() != null }
        tapPopup(trPopup(), R.id.tvLeftBtn)
        assertEquals("已拒绝申请", h.waitToast("已拒绝申请"))
        // The server records the rejected request with action 3.
        assertEquals(3, h.server.withState { s -> s.crystalsUsers[s.mails[crystals[1]]!!.crystalsUserId]!!.toAction })
        h.run { trPopup() == null }

        a.emailListFragment.vb.tvOneKey.performClick()
        assertEquals("奖励领取完毕，前往背包查看", h.waitToast("奖励领取完毕，前往背包查看"))
        // Claim all pays the two remaining prize mails, 20 + 30 = 50.
        assertEquals(hz + 100 + 30 + 50, h.server.balance(h.me))

        a.emailListFragment.vb.tvDelRead.performClick()
        // Only the notice mail, which has no prize, is left after deleting the read ones.
        h.run { rv.adapter!!.itemCount == 1 }
        assertEquals(listOf("公告${h.tag}"), titles(rv))

        // a system mail without a prize opens as the activity mail it is typed as: its own list, no error
        tapMail(a, "公告${h.tag}")
        h.run { h.popup<EmailActPopup>(a)?.findViewById<RecyclerView>(R.id.rvRank)?.adapter?.itemCount ?: 0 > 0 }
        // No error dialog is shown, and no text reads "null".
        assertEquals(null, h.errorText())
        assertFalse(h.texts(h.popup<EmailActPopup>(a)!!).contains("null"))
    }

    /** Expiry rules: an expired prize mail is labelled "已过期" and its claim is refused by the server and not shown as success; a live one shows days left. */
    @Test
    fun expiredPrizeMailIsLabelledAndItsClaimRefused() {
        val pal = h.user("对手${h.tag}")
        // days = -1 gives an already expired mail, and days = 3 gives one that is still live.
        rankMail("过期奖励${h.tag}", 50, pal, days = -1)
        rankMail("有效奖励${h.tag}", 50, pal, days = 3)
        val hz = h.server.balance(h.me)
        val a = h.open(R.id.ivEmail)
        val rv = a.emailListFragment.vb.rvEmail
        assertTrue(h.texts(h.row(rv, "过期奖励${h.tag}")).contains("已过期"))
        assertTrue(h.texts(h.row(rv, "有效奖励${h.tag}")).any { it.endsWith("天后过期") })

        tapMail(a, "过期奖励${h.tag}")
        h.run { h.popup<EmailActPopup>(a) != null }
        tapPopup(h.popup<EmailActPopup>(a), R.id.tvRightBtn)
        h.run { h.errorText() != null }
        assertEquals("邮件已过期", h.errorText())
        assertNotEquals("奖励已经领取成功", h.toast())
        // The refused claim leaves the balance unchanged.
        assertEquals(hz, h.server.balance(h.me))
    }
}
