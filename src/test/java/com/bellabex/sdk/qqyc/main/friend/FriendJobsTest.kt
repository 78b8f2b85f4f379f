/*
 * Drives the friend overlay from end to end. Each test gets a new FriendHost, seeds server state,
 * and opens FriendActivity through an engine overlay button. It then taps rows, popups and
 * dialogs, and checks both what is on screen and the server's state. Waits poll through h.run with
 * a condition, and the assertions that follow give a clear failure if the wait timed out.
 */
package com.bellabex.sdk.qqyc.main.friend

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bellabex.host.AppHost
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.dialog.FriendApplyPopup
import com.bellabex.sdk.qqyc.dialog.FriendBlackListPopup
import com.bellabex.sdk.qqyc.dialog.FriendGiftPopup
import com.bellabex.sdk.qqyc.dialog.MyCityPickerPopup
import com.bellabex.sdk.qqyc.model.FriendSearchEntity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.imsdk.v2.V2TIMMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FriendJobsTest {
    @After
    fun closeScreens() = AppHost.closeAll()

    private lateinit var h: FriendHost

    @Before
    fun setUp() {
        h = FriendHost()
    }

    /**
     * True when any application from "from" to "to" has agree still 0, meaning it is not decided.
     */
    private fun FriendHost.asked(from: Int, to: Int) =
        server.withState { s -> s.applications.values.any { it.fromUser == from && it.toUser == to && it.agree == 0 } }

    /** Overlay "friends": list, local search (cleared shows all), gift, blacklist and un-block, a request agreed, delete after confirm, hello opens the chat. */
    @Test
    fun friendsTabListsSearchesGiftsBlocksAgreesDeletesAndSaysHello() {
        val tea = h.user("品茶${h.tag}")
        val leaf = h.user("绿叶${h.tag}")
        val guest = h.user("来客${h.tag}")
        h.befriend(tea); h.befriend(leaf); h.asksMe(guest)
        val a = h.open(R.id.ivFriends)
        val list = a.friendListFragment
        val rv = list.vb.rvFriend
        // Each call waits until that friend is listed, and throws if it never is.
        h.row(rv, "品茶${h.tag}"); h.row(rv, "绿叶${h.tag}")

        list.vb.etSearch.setText("绿叶")
        // Each row is its texts joined by spaces, so substringBefore(" ") keeps the first text,
        // the nick. Only the friend whose nick contains the search text is left.
        assertEquals(listOf("绿叶${h.tag}"), h.rows(rv).map { it.substringBefore(" ") })
        list.vb.etSearch.setText("")
        // Clearing the search brings both friends back.
        assertEquals(2, rv.adapter!!.itemCount)

        h.tapIn(rv, "品茶", R.id.tvGift)
        h.run(2000) { h.popup<FriendGiftPopup>(a) != null }
        h.tapText(h.popup<FriendGiftPopup>(a)!!, "赠送")
        assertEquals("赠送成功", h.waitToast("赠送成功"))
        // The list reloads after the toast, so the gift's effect on the friend row is waited for
        // rather than read at once.
        h.run(3000) { h.texts(h.row(rv, "品茶")).contains("好友度:10") } // the list reloads after the toast
        assertTrue(h.texts(h.row(rv, "品茶")).contains("好友度:10"))
        // The gift popup closes after a successful gift.
        h.run(1000) { h.popup<FriendGiftPopup>(a) == null }
        assertEquals(null, h.popup<FriendGiftPopup>(a))

        h.tapIn(rv, "绿叶", R.id.tvBlack)
        assertEquals("已拉黑该好友", h.waitToast("已拉黑该好友"))
        // Blocking removes the friend from the list, leaving one row.
        h.run { rv.adapter!!.itemCount == 1 }
        assertTrue(h.blocked(leaf))
        list.vb.tvBlackList.performClick()
        h.run { h.popup<FriendBlackListPopup>(a) != null }
        val black = h.popup<FriendBlackListPopup>(a)!!.findViewById<RecyclerView>(R.id.rvBlack)
        // In the black list popup the row's tvGift view is the un-block button. Un-blocking
        // empties the list and clears the server's record.
        h.tapIn(black, "绿叶", R.id.tvGift)
        h.run { black.adapter!!.itemCount == 0 }
        assertFalse(h.blocked(leaf))
        h.popup<FriendBlackListPopup>(a)!!.findViewById<View>(R.id.ivClose).performClick()

        list.vb.tvFriendApply.performClick()
        h.run { h.popup<FriendApplyPopup>(a) != null }
        val apply = h.popup<FriendApplyPopup>(a)!!.findViewById<RecyclerView>(R.id.rvApply)
        // In the apply popup the tvGift view agrees to the request. The guest then becomes a
        // friend and shows up in the friend list.
        h.tapIn(apply, "来客", R.id.tvGift)
        h.run { apply.adapter!!.itemCount == 0 }
        assertTrue(h.areFriends(guest))
        h.row(rv, "来客${h.tag}")

        h.tapIn(rv, "品茶", R.id.tvDel)
        // Deleting asks for confirmation in a dialog, and the delete happens only after the dialog
        // is confirmed.
        h.tapText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        h.run { h.rows(rv).none { it.contains("品茶") } }
        assertFalse(h.areFriends(tea))
        assertEquals(listOf("来客${h.tag}"), h.rows(rv).map { it.substringBefore(" ") })

        h.tapIn(rv, "来客", R.id.tvSend)
        val chat = a.friendChatFragment
        // Saying hello switches to the chat fragment with one message already sent, so the first
        // model is that message.
        h.run { chat.isVisible && chat.vb.rvChat.adapter!!.itemCount == 1 }
        assertEquals("$guest", chat.selectUser)
        assertEquals("你好", (h.models<V2TIMMessage>(chat.vb.rvChat)[0]).textElem.text)
    }

    /** Add-friend tab: the first list, then search by text, sex and area finds only the match; adding it is shown as success. */
    @Test
    fun addFriendSearchesByTextSexAndAreaAndSendsRequest() {
        // Only match passes every filter: boy differs from it in gender alone, and far differs
        // only in province and city.
        val match = h.user("寻友${h.tag}", 2, 110000, 110100)
        val boy = h.user("寻友${h.tag}乙", 1, 110000, 110100)
        val far = h.user("寻友${h.tag}丙", 2, 310000, 310100)
        val a = h.open(R.id.ivFriends)
        // The user has no friends yet, so the friends tab shows its empty text first.
        h.run { h.texts(a.window.decorView).contains("暂无内容") }
        assertTrue(h.texts(a.window.decorView).contains("暂无内容"))
        a.findViewById<View>(R.id.llFriendAdd).performClick()
        val add = a.friendAddFragment
        // The area picker needs areasList, so the wait covers both the first list and the areas.
        h.run { add.isVisible && (add.vb.rvFriendAdd.adapter?.itemCount ?: 0) > 0 && add.areasList != null }
        val first = h.models<FriendSearchEntity.Data>(add.vb.rvFriendAdd).map { it.id }
        // The first list holds other users only, never the user who is logged in.
        assertTrue(first.isNotEmpty() && h.me !in first)

        add.vb.etSearch.setText("寻友${h.tag}")
        add.vb.tvSex.performClick()
        h.run { ShadowDialog.getLatestDialog()?.isShowing == true }
        h.tapText(ShadowDialog.getLatestDialog().window!!.decorView, "女")
        assertEquals("女", add.vb.tvSex.text.toString())
        add.vb.tvArea.performClick()
        h.run { h.popup<MyCityPickerPopup>(a) != null }
        // The picker's preselected area is confirmed as it is. The text then shown is asserted
        // next, and match and boy are seeded with the same codes.
        h.tapText(h.popup<MyCityPickerPopup>(a)!!, "确定")
        assertEquals("北京市北京市", add.vb.tvArea.text.toString())
        add.vb.tvSearch.performClick()
        h.run { add.vb.rvFriendAdd.adapter!!.itemCount == 1 }
        assertEquals(listOf(match), h.models<FriendSearchEntity.Data>(add.vb.rvFriendAdd).map { it.id })

        // Search rows show "ID: " and the user id, which picks out match's row.
        h.tapIn(add.vb.rvFriendAdd, "ID: $match", R.id.tvGift)
        assertEquals("发起好友申请成功", h.waitToast("发起好友申请成功"))
        assertTrue(h.asked(h.me, match))
    }

    /** Overlay "messages": conversations, history on tap, older messages by pull (refresh ends), send clears the input, live message, a new conversation keeps the newest page, add friend. */
    @Test
    @Config(qualifiers = "w800dp-h450dp-land-mdpi")
    fun chatShowsConversationHistoryOlderMessagesSendsReceivesAndAddsFriend() {
        val pal = h.user("茶客${h.tag}")
        // The 25 messages arrive before the chat opens, so it lists a conversation with pal.
        val a = h.open(R.id.ivMessage) { repeat(25) { V2TIMManager.getInstance().receiveC2CTextMessage("$pal", "消息$it") } }
        val chat = a.friendChatFragment
        val conv = chat.vb.rvConversation
        val head = h.row(conv, "ID: $pal")
        assertTrue(listOf(R.id.tvName, R.id.tvID).all { AppHost.onScreen(head.findViewById(it)) }) // whole at 800x450
        h.tapIn(conv, "ID: $pal", R.id.clRoot)
        val msgs = chat.vb.rvChat
        // The first page holds 20 messages, newest first, so index 0 is the last one received.
        h.run { msgs.adapter!!.itemCount == 20 }
        assertEquals(20, msgs.adapter!!.itemCount)
        fun text(i: Int) = h.models<V2TIMMessage>(msgs)[i].textElem.text
        assertEquals("消息24", text(0))

        // A pull loads the five older messages at the end of the list. The wait also needs
        // refreshing to end.
        chat.vb.page.autoRefresh()
        h.run { msgs.adapter!!.itemCount == 25 && !chat.vb.page.isRefreshing }
        assertEquals("消息0", text(24))
        assertFalse(chat.vb.page.isRefreshing)

        chat.vb.etMessage.setText("今天喝什么茶")
        chat.vb.tvSendMsg.performClick()
        // The sent message goes in at index 0 and the input is cleared.
        h.run { msgs.adapter!!.itemCount == 26 }
        assertEquals("今天喝什么茶", text(0))
        assertEquals("", chat.vb.etMessage.text.toString())
        V2TIMManager.getInstance().receiveC2CTextMessage("$pal", "龙井")
        h.run { msgs.adapter!!.itemCount == 27 }
        assertEquals("龙井", text(0))
        // another user's first message: the conversations reload and the open chat again shows its newest page
        V2TIMManager.getInstance().receiveC2CTextMessage("${h.user("新友${h.tag}")}", "你好")
        // Both conditions are needed. The conversation list grows to two, and the open chat
        // reloads to its newest page of 20, where the live message is still first.
        h.run { conv.adapter!!.itemCount == 2 && msgs.adapter!!.itemCount == 20 }
        assertEquals(20, msgs.adapter!!.itemCount)
        assertEquals("龙井", text(0))

        // The add button sends a friend request to the user of the open chat.
        chat.vb.ivAddf.performClick()
        assertEquals("添加成功", h.waitToast("添加成功"))
        assertTrue(h.asked(h.me, pal))
    }

    /** Report from the chat: an empty description is refused with the code's message; with one, the outcome is shown and the screen closes. */
    @Test
    fun reportRefusesEmptyDescriptionThenShowsOutcomeAndCloses() {
        val a = h.open(R.id.ivMessage)
        a.friendChatFragment.vb.tvRepost.performClick()
        h.run { AppHost.activities.any { it is ReportPostActivity } }
        val report = AppHost.activities.last { it is ReportPostActivity } as ReportPostActivity
        h.tapIn(report.vb.rvReportList, "有害信息", R.id.rl_report_content)
        // Tapping the row selects that report type, and only type 3 ends up selected.
        assertEquals(listOf(3), report.beans.filter { it.isSelect }.map { it.type })
        report.vb.btCommit.performClick()
        assertEquals("请输入举报说明", h.waitToast("请输入举报说明"))
        assertFalse(report.isFinishing)
        report.vb.etContent.setText("发广告")
        // The counter shows the text's length over 140; the three-character text gives 3/140.
        assertEquals("3/140", report.vb.tvTip.text.toString())
        report.vb.btCommit.performClick()
        assertEquals("提交举报成功，我们会在7个工作日内处理", h.waitToast("提交举报成功，我们会在7个工作日内处理"))
        assertTrue(report.isFinishing)
    }

    /** Send limit: a second message within a minute is not shown, keeps the input and tells the limit; empty input sends nothing; after a minute it is shown. */
    @Test
    fun chatSendLimitRefusesSecondMessageWithinAMinute() {
        val pal = h.user("茶友${h.tag}")
        val a = h.open(R.id.ivMessage) { V2TIMManager.getInstance().receiveC2CTextMessage("$pal", "在吗") }
        val chat = a.friendChatFragment
        h.tapIn(chat.vb.rvConversation, "ID: $pal", R.id.clRoot)
        val msgs = chat.vb.rvChat
        h.run { msgs.adapter!!.itemCount == 1 }
        // With empty input nothing is sent, and the list stays at one message after 500 ms.
        chat.vb.tvSendMsg.performClick()
        h.run(500)
        assertEquals(1, msgs.adapter!!.itemCount)
        chat.vb.etMessage.setText("一")
        chat.vb.tvSendMsg.performClick()
        h.run { msgs.adapter!!.itemCount == 2 }
        chat.vb.etMessage.setText("二")
        chat.vb.tvSendMsg.performClick()
        // The second send inside the minute brings the limit toast. Nothing is added, and the
        // input keeps its text.
        assertEquals("非VIP用户每分钟只能回复3条信息~", h.waitToast("非VIP用户每分钟只能回复3条信息~"))
        assertEquals(2, msgs.adapter!!.itemCount)
        assertEquals("二", chat.vb.etMessage.text.toString())
        // what the conversation with the friend holds: the refused message reached nobody
        fun held(): List<String> {
            var texts: List<String>? = null
            // The IM history is read directly, not from the screen. An error leaves texts null,
            // and the !! below then ends the test.
            V2TIMManager.getMessageManager().getC2CHistoryMessageList("$pal", 50, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(t: List<V2TIMMessage>) { texts = t.map { it.textElem.text } }
                override fun onError(code: Int, desc: String?) {}
            })
            h.run { texts != null }
            return texts!!
        }
        // History is newest first and holds only the accepted message and the received one.
        assertEquals(listOf("一", "在吗"), held())
        // The main looper's clock moves past one minute, so the next send is allowed. The test
        // relies on the limit reading this clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // The input still holds the refused text, so this tap sends it with no retyping.
        chat.vb.tvSendMsg.performClick()
        h.run { msgs.adapter!!.itemCount == 3 }
        assertEquals(3, msgs.adapter!!.itemCount)
        assertEquals("", chat.vb.etMessage.text.toString())
        assertEquals(listOf("二", "一", "在吗"), held())
    }

    /** Server refusals reach the user as the error dialog and are not taken as success: a gift with an empty backpack, adding a friend who already is one. */
    @Test
    fun serverRefusalsAreShownAndNotTakenAsSuccess() {
        val tea = h.user("茶伴${h.tag}")
        // The backpack is emptied before the screen opens, so the server refuses the gift.
        h.befriend(tea); h.emptyBackpack()
        val a = h.open(R.id.ivFriends)
        val rv = a.friendListFragment.vb.rvFriend
        h.tapIn(rv, "茶伴", R.id.tvGift)
        h.run(2000) { h.popup<FriendGiftPopup>(a) != null }
        h.tapText(h.popup<FriendGiftPopup>(a)!!, "赠送")
        h.run { h.errorText() != null }
        assertEquals("背包中没有礼物,请先前往商城购买", h.errorText())
        assertNotEquals("赠送成功", h.toast())
        // After the refusal the gift popup stays open.
        assertTrue(h.popup<FriendGiftPopup>(a) != null)
        // The dialog is dismissed first, then the popup is cancelled.
        h.tapText(ShadowDialog.getLatestDialog().window!!.decorView, "知道了")
        h.tapText(h.popup<FriendGiftPopup>(a)!!, "取消")

        h.tapIn(rv, "茶伴", R.id.tvSend)
        val chat = a.friendChatFragment
        h.run { chat.isVisible && chat.selectUser == "$tea" }
        // tea is already a friend, so the server refuses the request.
        chat.vb.ivAddf.performClick()
        h.run { h.errorText() == "对方已是您的好友" }
        assertEquals("对方已是您的好友", h.errorText())
        assertNotEquals("添加成功", h.toast())
    }
}
