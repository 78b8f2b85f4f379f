package com.bellabex.host

import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/** A socket server that takes one connection and never answers its handshake; after 10 s it gives up. */
class SilentSocketServer {
    private val socket = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
    private val released = CountDownLatch(1)
    private val held = AtomicBoolean()
    val url = "ws://127.0.0.1:${socket.localPort}"

    init {
        thread(isDaemon = true) { socket.use { it.accept().use { held.set(!released.await(10, TimeUnit.SECONDS)) } } }
    }

    /** Called once the app has got past its connect: true when it was held up until the server gave up. */
    fun heldUp(): Boolean {
        released.countDown()
        return held.get()
    }
}
