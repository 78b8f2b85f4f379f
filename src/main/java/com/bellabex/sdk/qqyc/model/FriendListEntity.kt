/*
 * Nullable data classes model a paged response: code and msg wrap a page of entries, each holding
 * status integers, timestamps and an embedded user, so any absent field becomes null.
 */
package com.bellabex.sdk.qqyc.model

data class FriendListEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    data class Data(
        val data: List<Data>?,
        val page: Int?,
        val total: Int?
    ) {
        /**
         * This shares its name with the enclosing page class, and the list field above resolves to
         * this entry type rather than the page type.
         */
        data class Data(
            val active: Int?,
            val blackstatus: Int?,
            val created_at: String?,
            val id: Int?,
            val updated_at: Any?,
            val user: User?,
            val userid: Int?,
            val degreeint:Int?,
            val userids:String?,
        ) {
            data class User(
                val avatar: String?,
                val gender: Int?,
                val id: Int?,
                val name: String?
            )
        }
    }
}
