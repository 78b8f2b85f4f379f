package com.bellabex.host

import com.bellabex.sdk.qqyc.main.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.view.View

@RunWith(RobolectricTestRunner::class)
class EngineStartTest {
    @After
    fun closeScreens() = AppHost.closeAll()

    /** The start: the engine activity shows the overlay and, with no stored user, the app opens login. */
    @Test
    fun engineActivityShowsOverlayAndOpensLoginWithoutUser() {
        AppHost.reset()
        AppHost.startServer()
        val engine = AppHost.launch(EngineActivity::class.java)
        assertEquals(View.VISIBLE, engine.baseUILayout?.visibility)
        AppHost.run(3000) { AppHost.top() is LoginActivity }
        assertTrue(AppHost.top() is LoginActivity)
    }
}
