/*
 * Holds two process-wide values as companion properties. Every kysdk activity and the socket
 * service therefore read and write the same copy for the life of the process.
 */
package com.bellabex.kysdk

import com.bellabex.kysdk.service.WebSocketClientService

/**
 * kysdk's process-wide state. Not an Application: the host app's own Application runs the process.
 */
class MyApplication {
    companion object {
        // Set when BaseAcitivty binds the socket service, null again on its onDestroy
        var socketClientService: WebSocketClientService? = null

        // The first socket open flips this to false; only later opens broadcast CONNECT_SUCCEED
        var socketFirstConnect: Boolean = true
    }
}
