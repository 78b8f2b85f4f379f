/*
 * Holds the HTTP and WebSocket server addresses. Each is chosen from YCPublicConfig.DEBUG once,
 * when the companion is first initialized, so later changes to DEBUG do not switch them.
 */
package com.bellabex.kysdk.net

class BaseUrl {
    companion object {
        // kysdk server; relative request paths go after it. Settable so a run can point it elsewhere.
        @JvmField
        var baseUrl = if (YCPublicConfig.DEBUG) "https://test-device.example/" else "https://device.example/"

        @JvmField
        var webSocketUrl = if (YCPublicConfig.DEBUG) "ws://test-device.example:9502" else "ws://device.example:9502"
    }
}
