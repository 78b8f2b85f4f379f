/*
 * Parsed version reply, with code and msg as in the other replies. In Data, versionCode and status
 * are strings that may stay null.
 */
package com.bellabex.kysdk.model

/**
 * Reply of version/getVersionCode.
 */
data class VersionEntity(
    val code: Int?,
    val `data`: Data?,
    val msg: String?
) {
    /**
     * versionName and detail are read as non-null Strings: a field the reply leaves out stays "".
     * Plain fields, so fastjson sets them directly.
     */
    class Data {
        @JvmField
        var versionCode: String? = null

        @JvmField
        var versionName: String = ""

        @JvmField
        var detail: String = ""

        @JvmField
        var status: String? = null
    }
}
