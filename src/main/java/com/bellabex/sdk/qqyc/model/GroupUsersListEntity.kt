/*
 * Data classes model a response envelope of code, data and msg, whose data holds a nullable list
 * of group members, each pairing a user profile with a status record.
 */
package com.bellabex.sdk.qqyc.model

data class GroupUsersListEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    data class Data(
        val groupUsersList: List<GroupUsers?>?
    ) {
        /**
         * List entries can themselves be null, as can each entry's user and user_status, so every
         * level needs a null check.
         */
        data class GroupUsers(
            val group_users_id: Int?,
            val is_master: Int?,
            val state: Int?,
            val user: User?,
            val user_status: UserStatus?
        ) {
            data class User(
                val avatar: String?,
                val gender: Int?,
                val name: String?,
                val user_id: Int?
            )

            /**
             * Status flags are kept as Int values, and last_online_time stays an unparsed String.
             */
            data class UserStatus(
                val is_gaming: Int?,
                val is_online: Int?,
                val last_online_time: String?,
                val user_status_id: Int?
            )
        }
    }
}
