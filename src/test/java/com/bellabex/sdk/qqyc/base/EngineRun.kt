/*
 * Gives tests a running engine activity. Construction first clears any IM login kept from an
 * earlier test, then launches the engine through AppHost. run drives the host loop, and close ends
 * everything. loggedIn stores a user before constructing, so the engine it launches starts as that
 * user.
 */
package com.bellabex.sdk.qqyc.base

import com.bellabex.host.AppHost
import com.bellabex.host.EngineActivity
import com.tencent.imsdk.v2.V2TIMManager

/**
 * Test helper: the engine activity opened through AppHost (which stops it while a screen covers
 * it and resumes it once the screens above close). The IM stand-in keeps its login between tests,
 * so a new run starts logged out as a new process would.
 */
internal class EngineRun {
    val engine: EngineActivity

    init {
        // The logout call is skipped when nobody is logged in, so a fresh run only logs out when
        // some earlier test left a login behind.
        if (V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_UNLOGINED) {
            V2TIMManager.getInstance().logout(null)
        }
        engine = AppHost.launch(EngineActivity::class.java)
    }

    fun run(millis: Long = 3000, until: () -> Boolean = { false }) = AppHost.run(millis, until)

    /** Ends the engine activity (its loops, socket and receiver) and the screens above it. */
    fun close() = AppHost.closeAll()

    companion object {
        /** A user stored as after login, and the engine run until its user info and hz rate loaded. */
        fun loggedIn(mobile: String, hz: Int): Pair<EngineRun, Int> {
            // The login must be stored before EngineRun() launches the engine, or the engine would
            // start with no user.
            val id = AppHost.loginAs(mobile, hz)
            val run = EngineRun()
            // The wait ends as soon as the user info is set and hzNum is above zero, and lasts at
            // most 8000 ms.
            run.run(8000) { run.engine.userInfo != null && run.engine.hzNum > 0 }
            return run to id
        }
    }
}
