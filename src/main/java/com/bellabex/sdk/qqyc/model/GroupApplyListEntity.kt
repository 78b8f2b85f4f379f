/*
 * Models a paged response of group applications, where the outer Data holds page and total beside
 * the list of items.
 */
package com.bellabex.sdk.qqyc.model

data class GroupApplyListEntity(
    val code: Int?,
    val `data`: Data?,
    val msg: String?
) {
    data class Data(
        val `data`: List<Data?>?,
        val page: Int?,
        val total: Int?
    ) {
        /**
         * This nested Data has the same name as its enclosing class, and its applyuser field
         * reuses the type from FriendApplyEntity.
         */
        data class Data(
            val Applyid: Int?,
            val agree: Int?,
            val apply_userid: Int?,
            val applyuser: FriendApplyEntity.Data.Data.Applyuser?,
            val effect_time: Int?,
            val group_id: Int?,
            val id: Int?,
            val operate_userid: Int?,
            val type: Int?,
            val userid: Int?
        )
    }
}
