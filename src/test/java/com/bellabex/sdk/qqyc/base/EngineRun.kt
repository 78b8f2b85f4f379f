package com.bellabex.sdk.qqyc.base

import android.app.Activity
import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.os.Looper
import com.bellabex.host.AppHost
import com.bellabex.host.EngineActivity
import com.tencent.imsdk.v2.V2TIMManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Test helper: the system's part that AppHost.run leaves out, for tests that leave the engine
 * and come back. The engine activity stops while a screen covers it and resumes once the screens
 * above it close; a singleTask screen already open is not opened a second time. The IM stand-in
 * keeps its login between tests, so a new run starts logged out as a new process would.
 */
internal class EngineRun {
    val controller: ActivityController<EngineActivity>
    val engine: EngineActivity
    private var covered = false

    init {
        if (V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_UNLOGINED) {
            V2TIMManager.getInstance().logout(null)
        }
        controller = Robolectric.buildActivity(EngineActivity::class.java).setup()
        engine = controller.get()
        AppHost.activities.add(engine)
    }

    fun run(millis: Long = 3000, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            follow()
            if (until()) return
            Thread.sleep(20)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun follow() {
        for (a in AppHost.activities.toList()) {
            while (true) {
                val intent = shadowOf(a).nextStartedActivity ?: break
                val cls = Class.forName(intent.component?.className ?: continue) as Class<Activity>
                val info = a.packageManager.getActivityInfo(ComponentName(a, cls), 0)
                val open = AppHost.activities.any { it.javaClass == cls && !it.isFinishing && !it.isDestroyed }
                if (open && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) continue
                AppHost.launch(cls, intent)
            }
        }
        val top = AppHost.top()
        if (top !== engine && !covered) {
            controller.pause().stop()
            covered = true
        } else if (top === engine && covered) {
            controller.restart().resume()
            covered = false
        }
    }

    /** Ends the engine activity (its loops, socket and receiver). */
    fun close() {
        if (!covered) controller.pause().stop()
        controller.destroy()
    }

    companion object {
        /** A user stored as after login, and the engine run until its user info and hz rate loaded. */
        fun loggedIn(mobile: String, hz: Int): Pair<EngineRun, Int> {
            val id = AppHost.loginAs(mobile, hz)
            val run = EngineRun()
            run.run(8000) { run.engine.userInfo != null && run.engine.hzNum > 0 }
            return run to id
        }
    }
}
