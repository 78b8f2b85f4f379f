/*
 * Drives the login screen end to end under Robolectric. Each test resets the host and starts its
 * server, then launches the engine through EngineRun until LoginActivity is on top. It types into
 * the view binding, clicks, and pumps the run loop with a condition until the screen or the server
 * shows the result. The toast helper reads toast text even from a custom toast view, and
 * latestDialog supplies the agreement or error dialog to click. The success path checks stored
 * preferences, the engine message with code 10000 and the overlay; the refusal path counts only
 * requests made after the test began.
 */
package com.bellabex.sdk.qqyc.main.login

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.bellabex.host.AppHost
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.base.EngineRun
import com.blankj.utilcode.util.SPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    /**
     * Set by openLogin so end() can close it; stays null if a test fails before opening, which the
     * safe call in end() allows.
     */
    private var run: EngineRun? = null

    @Before
    fun start() {
        // Host state is reset before the server starts, so each test begins with no logged-in user
        // or leftover top activity.
        AppHost.reset()
        AppHost.startServer()
    }

    @After
    fun end() {
        run?.close()
    }

    /** The text of the latest toast (ToastUtils may put it in its own view). */
    private fun toast(): String? {
        // With no toast yet the result is null, so polling conditions that compare with a string
        // keep waiting instead of failing.
        val t = ShadowToast.getLatestToast() ?: return null
        // Non-empty shadow text wins; otherwise the toast's view tree is searched depth-first and
        // the first TextView found gives the text.
        ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() }?.let { return it }
        fun find(v: View?): String? = when (v) {
            is TextView -> v.text?.toString()
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(t.view)
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun openLogin(): LoginActivity {
        val r = EngineRun().also { run = it }
        // Pumps the engine with a 5000 limit until the login activity is on top; if it never gets
        // there, the cast below fails the test.
        r.run(5000) { AppHost.top() is LoginActivity }
        return AppHost.top() as LoginActivity
    }

    /** Job: from the engine the login screen shows its notices, gets a code, logs in after the
     *  agreement, stores USERID/TOKEN, tells the engine 10000 and the overlay shows the user. */
    @Test
    fun loginWithPhoneAndCodeStoresUserTellsEngineAndOverlayShowsUser() {
        val server = AppHost.server!!
        val mobile = "13810010001"
        val login = openLogin()
        val r = run!!
        // The notices arrive asynchronously, so the loop waits for the text before the assertion
        // reads it.
        r.run(3000) { AppHost.visibleText().any { "新用户注册即送100汗铢" in it } }
        assertTrue(AppHost.visibleText().any { "新用户注册即送100汗铢" in it })

        login.vb.phoneNumberEt.setText(mobile)
        login.vb.rlGetCode.performClick()
        // The code request is asynchronous; once its toast shows, the get-code control must be
        // disabled.
        r.run(3000) { toast() == "发送成功" }
        assertEquals("发送成功", toast())
        assertFalse(login.vb.rlGetCode.isEnabled)

        // lastCode gives the code the server issued for this number, so a valid code is typed.
        login.vb.etCode.setText(server.lastCode(mobile))
        login.vb.loginBtn.performClick()
        // the agreement box is not ticked: its dialog asks first; "同意并继续" ticks it and logs in
        latestDialog().findViewById<View>(R.id.cancel_btn).performClick()
        val engine = r.engine
        // Logging in completes only when the overlay's name label shows the new user's nickname,
        // which is what the loop waits for.
        r.run(8000) { engine.vb?.tvName?.text?.startsWith("茶友0001") == true }

        val id = server.userIdOf(mobile)!!
        val token = SPUtils.getInstance().getString("TOKEN")
        assertTrue(login.isFinishing)
        assertTrue(login.vb.checkbox.isChecked)
        assertEquals(id.toString(), SPUtils.getInstance().getString("USERID"))
        assertTrue(token.isNotEmpty())
        // The last engine message with the 10000 prefix carries a JSON body after that prefix; its
        // user_id and token must equal the stored USERID and TOKEN.
        val told = JSON.parseObject(AppHost.engineMessages().last { it.startsWith("1.0|10000|") }.removePrefix("1.0|10000|"))
        assertEquals(id.toString(), told.getString("user_id"))
        assertEquals(token, told.getString("token"))
        assertTrue(engine.vb!!.tvName.text.startsWith("茶友0001 Lv"))
        assertEquals("100", engine.vb!!.tvHz.text.toString())
    }

    /** Rules: an empty or malformed phone and a missing code are refused on the screen with the
     *  code's messages and ask the server nothing; a refused agreement logs nobody in; a code the
     *  server refuses shows the server's message and stores nothing. */
    @Test
    fun loginRefusesBadPhoneMissingCodeRefusedAgreementAndServerRefusal() {
        val server = AppHost.server!!
        val login = openLogin()
        val r = run!!
        val earlier = server.requests().size // the server stand-in outlives earlier tests
        // Counts requests made after the baseline whose path ends with the given suffix.
        fun asked(path: String) = server.requests().drop(earlier).count { it.endsWith(path) }

        login.vb.rlGetCode.performClick()
        assertEquals("请输入手机号", toast())
        login.vb.phoneNumberEt.setText("1381001")
        login.vb.rlGetCode.performClick()
        assertEquals("请输入正确的手机号", toast())
        login.vb.phoneNumberEt.setText("13810010002")
        login.vb.loginBtn.performClick()
        assertEquals("请输入验证码", toast())
        // A short run lets any stray asynchronous request reach the server before zero requests is
        // asserted.
        r.run(300)
        assertTrue(login.vb.rlGetCode.isEnabled)
        assertEquals(0, asked("api/v1/user/getCode") + asked("api/v1/user/login"))

        login.vb.etCode.setText("123456")
        login.vb.loginBtn.performClick()
        latestDialog().findViewById<View>(R.id.ok_btn).performClick() // 拒绝
        r.run(300)
        assertFalse(login.vb.checkbox.isChecked)
        assertEquals(0, asked("api/v1/user/login"))

        login.vb.checkbox.isChecked = true
        login.vb.loginBtn.performClick()
        // With the box ticked but no code ever requested, the server refuses the login and its
        // message appears in a dialog, which is polled until it shows.
        r.run(5000) { latestDialog().isShowing && AppHost.visibleText(latestDialog().window!!.decorView).any { "请先获取验证码" in it } }
        assertTrue(AppHost.visibleText(latestDialog().window!!.decorView).any { "请先获取验证码" in it })
        assertEquals(1, asked("api/v1/user/login"))
        assertFalse(login.isFinishing)
        // An empty USERID means nothing was stored.
        assertEquals("", SPUtils.getInstance().getString("USERID"))
    }
}
