/*
 * Robolectric tests of the rank screen, driven through ShopHost. Each test opens RankActivity from
 * the engine's ivRank button. Rows are found by the nick stored on the test server, and the views
 * are checked against values computed from the server's own state. The first test checks the
 * wealth and level lists and how the user's own row is marked. The second walks the user card's
 * gift, add-friend and chat actions, checking each through the server state or the IM history, and
 * then checks that the user's own card hides them. After each test, AppHost.closeAll closes the
 * screens it opened.
 */
package com.bellabex.sdk.qqyc.main.rank

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.bellabex.host.AppHost
import com.bellabex.host.server.ApplyType
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.dialog.TeaCircleUserInfoPopup
import com.bellabex.sdk.qqyc.main.friend.FriendActivity
import com.bellabex.sdk.qqyc.main.teashop.ShopHost
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RankJobsTest {
    @After
    fun tearDown() = AppHost.closeAll()

    /**
     * Reads the nick from server state, so rows are found by the name the list shows rather than
     * by id.
     */
    private fun nick(h: ShopHost, id: Int) = h.server.withState { it.user(id).nick }

    /** Job: overlay "rank": the wealth list in server order with the user's own row marked, and
     *  the level list. */
    @Test
    fun rankListsWealthAndLevelWithOwnPlace() {
        val h = ShopHost(100)
        // The user gets integral 400, which puts them on the wealth list because the expected
        // order below keeps only users with integral above 0.
        h.server.withState { it.user(h.me).integral = 400 }
        // The expected wealth order is integral descending, with lower id first on ties. For
        // example, two users at 400 with ids 7 and 3 come out as 3, then 7. The rank number shown
        // is index + 1 in this list.
        val order = h.server.withState { s -> s.users.values.filter { it.integral > 0 }.sortedWith(compareByDescending<com.bellabex.host.server.User> { it.integral }.thenBy { it.id }).map { it.id } }
        val rank = h.open<RankActivity>(R.id.ivRank)
        val mine = h.row(rank.vb.rvRank, nick(h, h.me))
        assertEquals("${order.indexOf(h.me) + 1}", mine.findViewById<TextView>(R.id.tvRankNum).text.toString())
        assertEquals("400", mine.findViewById<TextView>(R.id.tvValue).text.toString())
        // The user's own name is drawn white, while the first place's name, checked next, is drawn
        // in #FCF69D.
        assertEquals(Color.WHITE, mine.findViewById<TextView>(R.id.tvName).currentTextColor)
        val first = h.row(rank.vb.rvRank, nick(h, order[0]))
        assertEquals("1", first.findViewById<TextView>(R.id.tvRankNum).text.toString())
        assertEquals(Color.parseColor("#FCF69D"), first.findViewById<TextView>(R.id.tvName).currentTextColor)

        rank.vb.llRankLevel.performClick()
        // Switching to the level list rebinds the rows. Waiting until some row text starts with
        // "Lv." makes the reads below see the new list.
        h.run { h.texts(rank.vb.rvRank).any { it.startsWith("Lv.") } }
        assertEquals("等级", rank.vb.tvTips.text.toString())
        // The expected level is the level field of the first part of the pair that s.level returns
        // for the user's exp.
        val level = h.server.withState { s -> s.level(s.user(h.me).exp).first.getString("level") }
        val me = h.row(rank.vb.rvRank, nick(h, h.me))
        assertEquals("Lv.$level", me.findViewById<TextView>(R.id.tvValue).text.toString())
        assertEquals(Color.WHITE, me.findViewById<TextView>(R.id.tvName).currentTextColor)
    }

    /** A tapped avatar opens the user card: gift (from the backpack), add friend and chat (a first
     *  message through IM, then the chat screen); the user's own card offers none of them. */
    @Test
    fun userCardGiftsAddsFriendAndChats() {
        val h = ShopHost(100)
        val other = 10002
        // integral 1 is enough to give the user a wealth row, which the own-card check at the end
        // taps.
        h.server.withState { it.user(h.me).integral = 1 }
        val rank = h.open<RankActivity>(R.id.ivRank)
        h.row(rank.vb.rvRank, nick(h, other)).findViewById<View>(R.id.ivHead).performClick()
        val card = h.waitPopup<TeaCircleUserInfoPopup>(rank)
        // The card fills in after tapping, so this waits for "ID:<other>" before checking its
        // texts.
        h.run(1000) { h.texts(card).contains("ID:$other") }
        assertTrue(h.texts(card).containsAll(listOf("ID:$other", nick(h, other))))
        // Sums remain over the user's backpack entries with goodsId 9. A gift should move one from
        // the sender's total to the receiver's, leaving the sender 2.
        val gifts = { id: Int -> h.server.withState { s -> s.packsacks.values.filter { it.userId == id && it.goodsId == 9 }.sumOf { it.remain } } }
        val before = gifts(other)
        card.findViewById<View>(R.id.tvGift).performClick()
        assertEquals("赠送成功", h.waitToast("赠送成功"))
        assertEquals(before + 1, gifts(other))
        assertEquals(2, gifts(h.me))
        card.findViewById<View>(R.id.tvAddf).performClick()
        h.run { h.server.withState { s -> s.applications.values.any { it.type == ApplyType.FRIEND && it.fromUser == h.me && it.toUser == other } } }
        // The same condition as the wait above, asserted so that a timeout fails here with a clear
        // check.
        assertTrue(h.server.withState { s -> s.applications.values.any { it.type == ApplyType.FRIEND && it.fromUser == h.me && it.toUser == other } })

        card.findViewById<View>(R.id.tvChat).performClick()
        val chat = h.waitFor<FriendActivity>()
        assertEquals("$other", chat.intent.getStringExtra("selectUser"))
        // Chat opens FriendActivity with the other user's id as selectUser and tabIndex 1.
        assertEquals(1, chat.intent.getIntExtra("tabIndex", -1))
        var texts: List<String>? = null
        // Reads the C2C history back from the IM SDK; messages without a text element map to "".
        // texts stays null if onError runs, so the wait below also fails in that case.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("$other", 20, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>?) { texts = t?.map { it.textElem?.text ?: "" } }
            override fun onError(code: Int, desc: String?) {}
        })
        h.run(2000) { texts != null }
        assertEquals("你好", texts!!.first())
        chat.finish()
        // Closing the chat and waiting for the rank screen on top lets the next tap reach the rank
        // list.
        h.run(2000) { AppHost.top() === rank }

        h.row(rank.vb.rvRank, nick(h, h.me)).findViewById<View>(R.id.ivHead).performClick()
        // Waits until the card found is for the user's own id, not the one opened earlier.
        h.run { h.popup<TeaCircleUserInfoPopup>(rank)?.bean?.user_id == h.me }
        val own = h.popup<TeaCircleUserInfoPopup>(rank)!!
        // On the user's own card, none of chat, gift or add friend is shown.
        for (id in listOf(R.id.tvChat, R.id.tvGift, R.id.tvAddf)) assertFalse(own.findViewById<View>(id).isShown)
    }
}
