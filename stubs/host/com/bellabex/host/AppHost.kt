/*
 * Stand-in for the Android system and the engine's launcher around the app, on Robolectric: starts
 * the server stand-in and points the app's base URLs at it, opens the engine activity, starts the
 * activities the app asks for (Robolectric only records them), lets the main looper run while
 * replies arrive, and reads back what the screen shows and what the engine was told.
 */
package com.bellabex.host

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import com.bellabex.host.server.StubServer
import com.bellabex.kysdk.net.BaseUrl
import com.bellabex.sdk.qqyc.net.YCBaseUrl
import com.blankj.utilcode.util.SPUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

object AppHost {
    var server: StubServer? = null
    val activities = mutableListOf<Activity>()
    /** What the app asked other apps to do (intents with no component: the installer, a browser ...). */
    val outside = mutableListOf<Intent>()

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
        closeAll()
        SPUtils.getInstance().clear()
        ShadowLog.clear()
        outside.clear()
        // a new process: FileProvider forgets the folders of an earlier test (each has its own)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Opens an activity on top; the one it covers is paused and stopped, as the system does. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        covered()
        val c = Robolectric.buildActivity(cls, intent).setup()
        controllers.add(c)
        activities.add(c.get())
        return c.get()
    }

    /** Runs the main looper for [millis] of real time, so replies from other threads are handled;
     *  every activity the app starts meanwhile is opened, and when the screens above an activity
     *  finish it is resumed. Stops early once [until] holds. */
    fun run(millis: Long = 3000, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // Unlike a device, where the main looper runs without pause, queued work is handled
            // only in these idle calls, so a reply is seen up to about 20 ms late and only while
            // run lasts. A finished activity is destroyed, and the one below it resumed, only here
            // or in followStarted, not at once.
            shadowOf(Looper.getMainLooper()).idle()
            followStarted()
            uncovered()
            if (until()) return
            Thread.sleep(20)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun followStarted() {
        for (a in activities.toList()) {
            while (true) {
                val intent: Intent = shadowOf(a).nextStartedActivity ?: break
                if (intent.component == null) { outside.add(intent); continue }
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                val info = a.packageManager.getActivityInfo(ComponentName(a, cls), 0)
                val open = controllers.firstOrNull { it.get().javaClass == cls && alive(it.get()) }
                // Only the manifest's singleTask mode is followed. Android also applies singleTop,
                // singleInstance and intent flags such as FLAG_ACTIVITY_CLEAR_TOP, and these are
                // ignored here, so a new instance is opened instead.
                if (open != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                    // singleTask: the screens above it close and it gets the intent
                    for (c in controllers.reversed()) {
                        if (c === open) break
                        if (alive(c.get())) c.get().finish()
                    }
                    uncovered()
                    (open as ActivityController<Activity>).newIntent(intent)
                    continue
                }
                launch(cls, intent)
            }
        }
    }

    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private val stopped = mutableSetOf<ActivityController<out Activity>>()

    private fun alive(a: Activity) = !a.isFinishing && !a.isDestroyed

    private fun covered() {
        val top = controllers.lastOrNull { alive(it.get()) } ?: return
        // The covered activity is always stopped, even under a translucent or dialog-themed
        // activity. Android leaves such an activity paused but not stopped, because it stays
        // visible.
        if (stopped.add(top)) top.pause().stop()
    }

    private fun uncovered() {
        for (c in controllers.toList()) {
            val a = c.get()
            if (a.isFinishing && !a.isDestroyed) {
                if (!stopped.remove(c)) c.pause().stop()
                c.destroy()
            }
        }
        val top = controllers.lastOrNull { alive(it.get()) } ?: return
        if (stopped.remove(top)) top.restart().resume()
    }

    /** Ends every activity still open (their loops, sockets and receivers stop with them). Call it at the end of
     *  each test: a later test's system no longer knows an earlier one's receivers, and its destroy fails there. */
    fun closeAll() {
        for (c in controllers.reversed()) {
            val a = c.get()
            if (a.isDestroyed) continue
            if (c !in stopped) runCatching { c.pause().stop() }
            runCatching { c.destroy() }
        }
        controllers.clear()
        activities.clear()
        stopped.clear()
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

    /** Every text under [root] whose views are visible (shown or not yet attached). */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** [root] and every view under it. */
    fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    /** Whether [v] shows whole, neither clipped by its parents nor outside the screen. */
    fun onScreen(v: View): Boolean {
        val r = Rect()
        val m = v.resources.displayMetrics
        return v.isShown && v.getGlobalVisibleRect(r) && r.width() == v.width && r.height() == v.height &&
            v.rootView.width <= m.widthPixels && v.rootView.height <= m.heightPixels
    }

    /** Taps [v] as a finger does: its scrolling parents bring it on screen (as the user's swipe would),
     *  it must then show whole, and a touch down and up at its middle goes to its window, where
     *  the view under the finger that takes touches gets it. */
    fun tap(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // the frame the user sees
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        check(onScreen(v)) { "not on screen: $v" }
        val r = Rect().also { v.getGlobalVisibleRect(it) }
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val e = MotionEvent.obtain(t, t, action, r.exactCenterX(), r.exactCenterY(), 0)
            v.rootView.dispatchTouchEvent(e)
            e.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps, as a finger does, the shown text [text] under [root]. */
    fun tapText(root: View, text: String) =
        tap(views(root).filterIsInstance<TextView>().last { it.isShown && it.text.toString() == text })

    fun screenshot(file: File, root: View = top().window.decorView) {
        val b = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(b))
        file.parentFile?.mkdirs()
        file.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** What the app told the engine (the native stand-in logs it under "engine"). */
    fun engineMessages(): List<String> = ShadowLog.getLogsForTag("engine").map { it.msg }
}
