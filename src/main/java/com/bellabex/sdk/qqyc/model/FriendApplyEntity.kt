/*
 * Models a paged response: an outer code and message wrap a page number, a total and a list of
 * records, each with an applying user.
 */
package com.bellabex.sdk.qqyc.model

data class FriendApplyEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    data class Data(
        val `data`: List<Data>?,
        val page: Int?,
        val total: Int?
    ) {
        /**
         * operate_userid is typed Any?, so its type is not fixed and callers must check it before
         * using it.
         */
        data class Data(
            val Applyid: Int?,
            val agree: Int?,
            val apply_userid: Int?,
            val applyuser: Applyuser?,
            val effect_time: Int?,
            val group_id: Int?,
            val id: Int?,
            val operate_userid: Any?,
            val type: Int?,
            val userid: Int?
        ) {
            data class Applyuser(
                val avatar: String?,
                val gender: Int?,
                val id: Int?,
                val name: String?
            )
        }
    }
}
