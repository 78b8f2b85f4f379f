/*
 * Models a response envelope whose payload holds a single nullable integer, createActiveBaseHz.
 */
package com.bellabex.sdk.qqyc.model

data class CreateActiveBaseHzEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    data class Data(
        val createActiveBaseHz: Int?
    )
}
