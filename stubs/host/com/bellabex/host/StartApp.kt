/*
 * The start command's run (README): the app on Robolectric, its host here, with the server
 * stand-in. MyApplication starts, the engine activity opens and shows the overlay; the run writes
 * a PNG of the screen it reaches and prints the visible text and the messages sent to the engine.
 */
package com.bellabex.host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Unlike on a device, the screen is fixed at 800 by 450 dp in landscape at mdpi, which is 800 by
 * 450 pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h450dp-land-mdpi")
class StartApp {
    @Test
    fun start() {
        val server = AppHost.startServer()
        println("server stand-in: ${server.httpBase}  ${server.wsUrl}")
        AppHost.launch(EngineActivity::class.java)
        AppHost.run(Integer.getInteger("start.seconds", 5) * 1000L)
        val top = AppHost.top()
        val out = File(System.getProperty("start.out", "target/start"))
        AppHost.screenshot(File(out, "screen.png"))
        val text = AppHost.visibleText()
        File(out, "screen.txt").writeText(text.joinToString("\n"))
        println("screen: ${top.javaClass.name}  (PNG: ${File(out, "screen.png").absolutePath})")
        println("visible text:")
        text.forEach { println("  $it") }
        println("told the engine:")
        AppHost.engineMessages().forEach { println("  $it") }
    }
}
