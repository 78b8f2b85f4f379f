/*
 * Robolectric tests of the engine screen's overlay: its buttons, the sliding bottom bar, the user
 * details, socket pushes and the paths back to login. Each test starts a fresh AppHost and test
 * server and keeps the EngineRun from loggedIn for end() to close. Server-side changes such as
 * balance, experience, mail and expired tokens reach the app through the socket. run(ms) then
 * waits until the overlay or the top screen reflects them. Engine commands are read from
 * AppHost.engineMessages, and started screens are read from the engine's shadow.
 */
package com.bellabex.sdk.qqyc.base

import android.os.Looper
import android.view.View
import com.bellabex.host.AppHost
import com.bellabex.host.SilentSocketServer
import com.bellabex.sdk.qqyc.MyApplication
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.main.friend.FriendActivity
import com.bellabex.sdk.qqyc.main.login.LoginActivity
import com.bellabex.sdk.qqyc.main.mine.MineActivity
import com.bellabex.sdk.qqyc.main.rank.RankActivity
import com.bellabex.sdk.qqyc.main.teaCircle.TeaCircleActivity
import com.bellabex.sdk.qqyc.main.teashop.TeaShopActivity
import com.bellabex.sdk.qqyc.net.YCBaseUrl
import com.blankj.utilcode.util.SPUtils
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EngineOverlayJobTest {
    private var run: EngineRun? = null

    @Before
    fun start() {
        AppHost.reset()
        AppHost.startServer()
    }

    @After
    fun end() {
        run?.close()
    }

    private fun loggedIn(mobile: String, hz: Int): Pair<EngineRun, Int> =
        EngineRun.loggedIn(mobile, hz).also { run = it.first }

    /** Job: each overlay button opens its screen with the extras the code sets, or sends its
     *  engine command (crystallize also hides the overlay). */
    @Test
    fun overlayButtonsOpenScreensWithTheirExtrasOrSendEngineCommands() {
        val (r, _) = loggedIn("13810020001", 500)
        val e = r.engine
        val vb = e.vb!!
        // This is the server's hz rate, expected as the hzNum extra on every screen the overlay
        // opens.
        val rate = AppHost.server!!.withState { it.hzNum }
        // Each entry holds a button, the screen class it opens and the tabIndex expected, or null
        // when no tabIndex should be set.
        val screens = listOf(
            Triple(vb.ivTeaShop, TeaShopActivity::class.java, null),
            Triple(vb.ivFlashActivity, TeaShopActivity::class.java, 1),
            Triple(vb.ivTeaCircle, TeaCircleActivity::class.java, null),
            Triple(vb.ivRank, RankActivity::class.java, null),
            Triple(vb.ivHead, MineActivity::class.java, 0),
            Triple(vb.ivOrder, MineActivity::class.java, 1),
            Triple(vb.ivFriends, FriendActivity::class.java, null),
            Triple(vb.ivMessage, FriendActivity::class.java, 1),
            Triple(vb.ivEmail, FriendActivity::class.java, 2),
        )
        for ((button, screen, tab) in screens) {
            button.performClick()
            // nextStartedActivity consumes the intent, so each pass sees only the one its own
            // click started.
            val intent = shadowOf(e).nextStartedActivity
            assertEquals(screen.name, intent.component?.className)
            assertEquals(rate, intent.getIntExtra("hzNum", -1))
            // hasExtra is checked on its own because getIntExtra's default cannot tell an absent
            // extra from a set one.
            assertEquals(tab != null, intent.hasExtra("tabIndex"))
            if (tab != null) assertEquals(tab, intent.getIntExtra("tabIndex", -1))
        }
        // Three buttons share 10006, so each click's command is checked as the latest message
        // right after that click.
        val commands = listOf(
            vb.ivMall to "1.0|10006", vb.ivPoints to "1.0|10006", vb.ivAddHz to "1.0|10006",
            vb.ivStartGame to "1.0|10005", vb.ivTask to "1.0|10012", vb.ivBackpack to "1.0|10011",
            vb.ivJyjj to "1.0|10003",
        )
        for ((button, message) in commands) {
            button.performClick()
            assertEquals(message, AppHost.engineMessages().last())
        }
        // Only the last button, crystallize (10003), hides the overlay, so the overlay ends GONE.
        assertEquals(View.GONE, e.baseUILayout?.visibility)
    }

    /** Job: the arrow slides the bottom bar out by its left part's width and back again; the
     *  experience bar opens the popup with the user's experience. */
    @Test
    fun arrowSlidesBottomBarAndExperienceBarShowsPopup() {
        val (r, id) = loggedIn("13810020002", 100)
        val vb = r.engine.vb!!
        // The slide distance is this measured width, so it must be non-zero for the checks below
        // to mean anything.
        val width = vb.llBottomLeftBtn.width.toFloat()
        assertTrue(width > 0)
        vb.ivArrow.performClick()
        // 700 ms lets the slide animation finish, and the 0.5 px tolerance absorbs float rounding.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertEquals(-width, vb.llBottomBtn.translationX, 0.5f)
        vb.ivArrow.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertEquals(0f, vb.llBottomBtn.translationX, 0.5f)

        // The expected values come from the same experience JSON the server serves.
        val exp = AppHost.server!!.withState { it.experienceJson(it.user(id), true) }
        vb.vExp.performClick()
        r.run(2000) { AppHost.visibleText().any { it.startsWith("经验值：") } }
        // The popup shows num/total_num, so num 30 with total_num 100 would read as …30/100.
        assertTrue(AppHost.visibleText().contains("经验值：${exp.getIntValue("num")}/${exp.getIntValue("total_num")}"))
    }

    /** Job: with a stored user the first requests (getUserInfo, hzNum) reach the server and fill name, level,
     *  experience bar and balance; the socket's init binds the client to the user; UpdateHz,
     *  UpdateExp and SendEmail pushes refresh balance, level and the mail dot. */
    @Test
    fun userInfoFillsOverlayAndSocketPushesRefreshIt() {
        val server = AppHost.server!!
        val (r, id) = loggedIn("13810020003", 500)
        val vb = r.engine.vb!!
        fun exp() = server.withState { it.experienceJson(it.user(id), true) }
        // The name label is the display name, a space, then Lv followed by the level from the
        // experience JSON.
        fun name() = "茶友0003 Lv" + exp().getJSONObject("user_experiences_level").getString("level")

        assertSame(r.engine, AppHost.top()) // a stored user is not sent to login
        assertTrue(server.requests().containsAll(listOf("GET api/v1/user/getUserInfo", "GET api/v1/basics/hzNum")))
        assertEquals("500", vb.tvHz.text.toString())
        assertEquals(name(), vb.tvName.text.toString())
        assertEquals(exp().getIntValue("level_rate"), vb.expVal.progress)
        // The balance also reaches the engine as 10016 followed by the amount.
        assertTrue(AppHost.engineMessages().contains("1.0|10016|500"))
        // The socket's init must reach the server before any push can target this user's client.
        r.run(5000) { server.clients().containsValue(id) }
        assertTrue(server.clients().containsValue(id))

        // setBalance pushes the change, and the label follows it.
        server.setBalance(id, 800)
        r.run(5000) { vb.tvHz.text.toString() == "800" }
        assertEquals("800", vb.tvHz.text.toString())
        // 150 experience lifts the user to level 2, as the last check shows.
        server.addExperience(id, 150)
        r.run(5000) { vb.tvName.text.toString() == name() }
        assertEquals(name(), vb.tvName.text.toString())
        assertEquals(exp().getIntValue("level_rate"), vb.expVal.progress)
        assertEquals("Lv2", vb.tvName.text.toString().substringAfter(" "))

        // A mail push lights the mail dot, and opening mail clears it.
        server.sendMail(id, "系统通知", "欢迎")
        r.run(5000) { vb.vEmailRed.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, vb.vEmailRed.visibility)
        vb.ivEmail.performClick()
        assertEquals(View.GONE, vb.vEmailRed.visibility)
    }

    /** Rules: a socket server that takes the connection but never answers its handshake holds
     *  nothing up: the service binds while the handshake waits. */
    @Test
    fun silentSocketServerDoesNotHoldUpTheApp() {
        val silent = SilentSocketServer()
        AppHost.loginAs("13810020009", 100)
        // The socket URL is pointed at the silent server before the engine starts, so the app's
        // first connection goes there.
        YCBaseUrl.webSocketUrl = silent.url
        run = EngineRun()
        // The service must bind within 12 s even though the handshake never completes.
        run!!.run(12000) { MyApplication.socketClientService != null }
        assertTrue(MyApplication.socketClientService != null)
        assertFalse(silent.heldUp())
    }

    /** Rules: an expired token (10003) and a logout from the mine screen each clear the user,
     *  tell the engine 10013 and open login. */
    @Test
    fun expiredTokenOrLogoutSendsUserToLoginAndTellsEngine() {
        val server = AppHost.server!!
        val (r, id) = loggedIn("13810020004", 100)
        // Waits for the socket binding so the balance push below reaches the client.
        r.run(5000) { server.clients().containsValue(id) }
        server.expireTokens(id)
        server.setBalance(id, 200) // the app asks for the user again, with the expired token
        r.run(5000) { AppHost.top() is LoginActivity }
        assertTrue(AppHost.top() is LoginActivity)
        assertTrue(AppHost.engineMessages().contains("1.0|10013"))
        // Both the stored user id and the token are cleared to empty strings.
        assertEquals("", SPUtils.getInstance().getString("USERID"))
        assertEquals("", SPUtils.getInstance().getString("TOKEN"))

        // logged in again, the user leaves from the mine screen's logout
        AppHost.loginAs("13810020004")
        // Finishing the login screen returns to the engine, which loads the user again.
        AppHost.top().finish()
        r.run(5000) { r.engine.userInfo != null && AppHost.top() === r.engine }
        // 10013 messages are counted first, so the logout must add exactly one more.
        val told = AppHost.engineMessages().count { it == "1.0|10013" }
        r.engine.vb!!.ivHead.performClick()
        // Waits until the logout entry itself is shown, not just until the mine screen is on top.
        r.run(8000) { AppHost.top() is MineActivity && AppHost.top().findViewById<View>(R.id.tvOutLogin)?.isShown == true }
        AppHost.top().findViewById<View>(R.id.tvOutLogin).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel_btn).performClick() // 确定
        r.run(5000) { AppHost.top() is LoginActivity }
        assertTrue(AppHost.top() is LoginActivity)
        assertEquals(told + 1, AppHost.engineMessages().count { it == "1.0|10013" })
        assertEquals("", SPUtils.getInstance().getString("USERID"))
    }
}
