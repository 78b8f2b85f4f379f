/*
 * Models a ranking response whose data is a nullable list of nullable user entries.
 */
package com.bellabex.sdk.qqyc.model

data class PayRankEntity(
    val code: Int?,
    val data: List<Data?>?,
    val msg: String?
) {
    data class Data(
        val avatar: String?,
        val integral: Int?,
        val name: String?,
        val user_id: Int?
    )
}
