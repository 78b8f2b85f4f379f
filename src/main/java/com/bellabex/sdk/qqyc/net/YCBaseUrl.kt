/*
 * Holds the hosts the app talks to, choosing test or production values from YCPublicConfig.DEBUG.
 */
package com.bellabex.sdk.qqyc.net

import com.bellabex.kysdk.net.YCPublicConfig

class YCBaseUrl {
    companion object {
        val img_base_url = "https://media.example/"

        /**
         * Read once when the companion is initialised, so later DEBUG changes don't apply; as a
         * JvmField var, Java code can overwrite it directly.
         */
        @JvmField
        var ycBaseUrl = if (YCPublicConfig.DEBUG) "https://test-app.example/" else "https://app.example/"
    
        @JvmField
        var webSocketUrl = if (YCPublicConfig.DEBUG) "ws://test-app.example:9502" else "ws://app.example:9502"


        @JvmField
        var toCUrl = if (YCPublicConfig.DEBUG) "https://test-partner.example/#/?token=" else "https://partner.example/#/?token="
        const val agreementUrl = "https://app.example/agreement"

        @JvmField
        var userUrl = "http://apps.example/app_user.html"
    }
}
