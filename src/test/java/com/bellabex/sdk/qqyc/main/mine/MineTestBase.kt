/*
 * Base class for Robolectric tests of the Mine screen. Each test starts on a reset AppHost with
 * its test server running, and ends with every screen closed. openMine drives the user's real
 * path: it logs in as a stored user, launches EngineActivity, waits until the engine has its data,
 * taps an overlay button, and waits until MineActivity shows the value given to loginAs. The other
 * helpers let tests act only through views and then check the result. They read toasts, walk view
 * trees, bind RecyclerView rows, answer dialogs, and post setup requests straight to the server
 * with the saved token.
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Shared steps of the Mine screen tests: the engine opens Mine, the user taps, the server stand-in answers. */
abstract class MineTestBase {
    /**
     * Throws through !! if AppHost.server is null, so read it only after start() has run
     * startServer().
     */
    protected val server get() = AppHost.server!!
    /**
     * The id that AppHost.loginAs returns in openMine; it stays 0 until openMine runs.
     */
    protected var userId = 0

    @Before
    fun start() {
        // The host is reset before the server starts, and ShadowToast is cleared, so toast() and
        // toasts() see only this test's toasts.
        AppHost.reset()
        AppHost.startServer()
        ShadowToast.reset()
    }

    @After
    fun end() = AppHost.closeAll()

    /** The text of the latest toast (ToastUtils may put it in its own view). */
    protected fun toast(): String? = ShadowToast.getLatestToast()?.let { ShadowToast.getTextOfLatestToast()?.takeIf { t -> t.isNotEmpty() } ?: text(it) }

    /**
     * This is the fallback when the toast carries no plain text. It searches depth-first, children
     * in index order, and returns the first TextView text it meets. It returns null if the toast
     * has no view or the view holds no TextView.
     */
    protected fun text(t: android.widget.Toast): String? {
        fun find(v: View?): String? = when (v) {
            is TextView -> v.text?.toString()
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(t.view)
    }

    /**
     * Lists every toast the application has shown so far, in show order. Because text() reads only
     * the view tree, toasts without a TextView in their view are dropped by mapNotNull.
     */
    protected fun toasts(): List<String> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.mapNotNull { text(it) }

    /** A stored user, the engine opened and its overlay button [button] tapped: the Mine screen. */
    protected fun openMine(mobile: String, button: (EngineActivity) -> View): MineActivity {
        userId = AppHost.loginAs(mobile, 5000)
        // The IM SDK's login outlives a single test, so it is logged out before the engine starts
        // and logs this user in.
        if (V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_UNLOGINED) V2TIMManager.getInstance().logout(null)
        val engine = AppHost.launch(EngineActivity::class.java)
        // The overlay button is tapped only once the engine has userInfo and a non-zero hzNum,
        // waiting at most 8000 ms.
        AppHost.run(8000) { engine.userInfo != null && engine.hzNum > 0 }
        button(engine).performClick()
        // tvHz shows "5000", the value passed to loginAs above, only once Mine is on top and
        // loaded. If it never appears, the cast on the next line fails.
        AppHost.run(5000) { (AppHost.top() as? MineActivity)?.vb?.topBar?.tvHz?.text?.toString() == "5000" }
        return AppHost.top() as MineActivity
    }

    /**
     * Returns the last visible fragment of type F in the manager's list, or null when there is
     * none.
     */
    protected inline fun <reified F : Fragment> shown(a: MineActivity): F? =
        a.supportFragmentManager.fragments.lastOrNull { it is F && it.isVisible } as F?

    protected fun views(root: View, match: (View) -> Boolean): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            if (match(v)) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * The main looper idles 50 ms first so pending adapter updates run. If position i has no view
     * holder, an exact 2000x6000 measure and layout binds every row that fits. A row beyond that
     * still fails at !!.
     */
    protected fun row(rv: RecyclerView, i: Int): View {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        rv.findViewHolderForAdapterPosition(i)?.let { return it.itemView }
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 2000, 6000)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The region picker as the user turns it: province wheel at [province], then "确定". */
    protected fun pickRegion(a: Activity, province: Int) {
        // Waits until a NumberPicker is shown. The first shown picker in tree order then gets its
        // value set directly, without scrolling.
        AppHost.run(2000) { views(a.window.decorView) { it is NumberPicker && it.isShown }.isNotEmpty() }
        (views(a.window.decorView) { it is NumberPicker && it.isShown }.first() as NumberPicker).value = province
        // When several shown TextViews read 确定, the last one in tree order is tapped.
        views(a.window.decorView) { it is TextView && it.text == "确定" && it.isShown }.last().performClick()
        AppHost.run(300)
    }

    protected fun confirmDialog() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel_btn).performClick()

    /** A request straight to the server stand-in, as the signed-in user (test setup only). */
    protected fun api(path: String, body: Map<String, Any>) {
        // The body goes out as JSON, with the token stored under TOKEN in SPUtils, so the request
        // acts as whoever logged in last.
        val c = URL(server.httpBase + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("Authorization", "Bearer " + SPUtils.getInstance().getString("TOKEN"))
        c.outputStream.use { it.write(JSON.toJSONString(body).toByteArray()) }
        // Reading inputStream completes the request. An HTTP error status makes it throw
        // IOException before the code check runs.
        val reply = JSON.parseObject(c.inputStream.readBytes().decodeToString())
        // The server must answer with code 0; the whole reply becomes the failure message.
        assertEquals(reply.toJSONString(), 0, reply.getIntValue("code"))
    }

    /** The user answers Android's permission dialog "deny" (its result goes back to the asking fragment). */
    protected fun denyDialog(a: Activity) {
        val ask = "android.content.pm.action.REQUEST_PERMISSIONS"
        // Robolectric records the permission request as an activity started for result instead of
        // showing a dialog, so the wait is for that intent.
        AppHost.run(2000) { shadowOf(a).peekNextStartedActivityForResult()?.intent?.action == ask }
        val req = shadowOf(a).nextStartedActivityForResult!!
        assertEquals(ask, req.intent.action)
        val names = req.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        // The reply echoes the requested names with PERMISSION_DENIED for each one. Passing it to
        // receiveResult routes it back to the asker as if the user had denied all of them.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { PackageManager.PERMISSION_DENIED }))
    }

}
