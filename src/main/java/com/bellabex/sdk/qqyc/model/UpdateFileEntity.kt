/*
 * Holds a response with a status code, a message and a body with one nullable url; any of these
 * may be null.
 */
package com.bellabex.sdk.qqyc.model

data class UpdateFileEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    data class Data(
        val url: String?
    )
}
