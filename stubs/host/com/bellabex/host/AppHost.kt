/*
 * Stand-in for the Android system and the engine's launcher around the app, on Robolectric: starts
 * the server stand-in and points the app's base URLs at it, opens the engine activity, starts the
 * activities the app asks for (Robolectric only records them), lets the main looper run while
 * replies arrive, and reads back what the screen shows and what the engine was told.
 */
package com.bellabex.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bellabex.host.server.StubServer
import com.bellabex.kysdk.net.BaseUrl
import com.bellabex.sdk.qqyc.net.YCBaseUrl
import com.blankj.utilcode.util.SPUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

object AppHost {
    var server: StubServer? = null
    val activities = mutableListOf<Activity>()

    /** Starts the server stand-in once and points both packages' base URLs at it. */
    fun startServer(): StubServer {
        val s = server ?: StubServer.start().also { server = it }
        YCBaseUrl.ycBaseUrl = s.httpBase
        YCBaseUrl.webSocketUrl = s.wsUrl
        BaseUrl.baseUrl = s.httpBase
        BaseUrl.webSocketUrl = s.wsUrl
        return s
    }

    /** Stores a logged-in user the way LoginActivity does (the server stand-in makes the user). */
    fun loginAs(mobile: String, hz: Int? = null): Int {
        val s = startServer()
        val id = s.userIdOf(mobile) ?: s.createUser(mobile, hz = hz)
        SPUtils.getInstance().put("USERID", id.toString())
        SPUtils.getInstance().put("TOKEN", s.tokenFor(id))
        return id
    }

    /** Forgets the activities of an earlier test and the stored login. */
    fun reset() {
        activities.clear()
        SPUtils.getInstance().clear()
        ShadowLog.clear()
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        val a = Robolectric.buildActivity(cls, intent).setup().get()
        activities.add(a)
        return a
    }

    /** Runs the main looper for [millis] of real time, so replies from other threads are handled;
     *  every activity the app starts meanwhile is opened. Stops early once [until] holds. */
    fun run(millis: Long = 3000, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            followStarted()
            if (until()) return
            Thread.sleep(20)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun followStarted() {
        for (a in activities.toList()) {
            val intent: Intent = shadowOf(a).nextStartedActivity ?: continue
            val name = intent.component?.className ?: continue
            launch(Class.forName(name) as Class<Activity>, intent)
        }
    }

    fun top(): Activity = activities.last { !it.isFinishing && !it.isDestroyed }

    /** The texts the user sees on [root] (shown TextViews, their hint where empty). */
    fun visibleText(root: View = top().window.decorView): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) {
                val t = if (v.text.isNullOrEmpty()) v.hint else v.text
                if (!t.isNullOrBlank()) out.add(t.toString())
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun screenshot(file: File, root: View = top().window.decorView) {
        val b = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(b))
        file.parentFile?.mkdirs()
        file.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** What the app told the engine (the native stand-in logs it under "engine"). */
    fun engineMessages(): List<String> = ShadowLog.getLogsForTag("engine").map { it.msg }
}
