/*
 * Wraps one nullable groupPrice integer beside code and msg.
 */
package com.bellabex.sdk.qqyc.model

data class GroupPriceEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    data class Data(
        val groupPrice: Int?
    )
}
