/*
 * Models a ranked-list response: a code, a message and entries that pair a user with experience
 * totals and a level record.
 */
package com.bellabex.sdk.qqyc.model

data class ExperienceRankEntity(
    val code: Int?,
    val data: List<Data>?,
    val msg: String?
) {
    /**
     * Every field is nullable, so any value may be absent and readers must check it.
     */
    data class Data(
        val experience_id: Int?,
        val total_num: Int?,
        val user: User?,
        val user_experiences_level: UserExperiencesLevel?
    ) {
        data class User(
            val avatar: String?,
            val name: String?,
            val user_id: Int?
        )

        data class UserExperiencesLevel(
            val level: String?,
            val num: Int?,
            val total_num: Int?,
            val user_experiences_level_id: Int?
        )
    }
}
