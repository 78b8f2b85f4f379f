// Starts the stand-in for the app's server (see StubServer.kt) on its own, for the start command:
// prints the HTTP base URL and the WebSocket URL, then runs until the process is stopped.
package com.bellabex.host.server

object StubServerMain {
    @JvmStatic
    fun main(args: Array<String>) {
        val server = StubServer.start()
        Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
        println("STUB_HTTP_BASE=${server.httpBase}")
        println("STUB_WS_URL=${server.wsUrl}")
        System.out.flush()
        Thread.currentThread().join()
    }
}
