/*
 * Builds the sig from a JSON object holding the user id under "identifier" and the creation time
 * under "time". It then Base64-encodes the object's UTF-8 bytes.
 */
package com.bellabex.sdk.qqyc.utils

import android.util.Base64
import com.alibaba.fastjson.JSONObject

/**
 * IM UserSig made on the device for the test setup. It embeds no key: it is the base64 of a JSON
 * holding the user id and the time it was made, which the IM stand-in accepts as any non-empty sig.
 */
object GenerateTestUserSig {

    @JvmStatic
    fun genTestUserSig(userId: String): String {
        val sig = JSONObject()
        sig["identifier"] = userId
        // Seconds, not milliseconds: the millis are divided by 1000 and truncated.
        sig["time"] = System.currentTimeMillis() / 1000
        // NO_WRAP keeps the result on one line with no trailing newline.
        return Base64.encodeToString(sig.toJSONString().toByteArray(), Base64.NO_WRAP)
    }
}
