/*
 * Holds a user profile response as nested immutable data classes. A result code and message wrap
 * Data, Data wraps one UserInfo, and UserInfo holds city, role and experience records. Every
 * property is nullable, so callers must null-check each level.
 */
package com.bellabex.sdk.qqyc.model

data class UserInfoEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    /**
     * A null userInfo leaves no profile to read.
     */
    data class Data(
        val userInfo: UserInfo?
    ) {
        data class UserInfo(
            val contact: String?,
            val gender: Int?,
            val avatar: String?,
            val hz: Int?,
            val mobile: String?,
            val nick_name: String?,
            val openid: String?,
            val city: City?,
            val role: Role?,
            val user_experience: UserExperience?,
            val user_id: Int?,
            val pick_tea_count: Int?,
            val encry_mobile: String?
        ) {
            data class City(
                val city_id: Int?,
                val city_name: String?
            )
            data class Role(
                val img_url: String?,
                val role_id: Int?
            )
            /**
             * UserExperience and its nested UserExperiencesLevel each declare their own num and
             * total_num, so a reader must pick which level's counts to use.
             */
            data class UserExperience(
                val level_rate: Int?,
                val num: Int?,
                val total_num: Int?,
                val user_experience_id: Int?,
                val user_experiences_level: UserExperiencesLevel?
            ) {
                data class UserExperiencesLevel(
                    val level: String?,
                    val vip: String?,
                    val num: Int?,
                    val total_num: Int?,
                    val user_experiences_level_id: Int?
                )
            }
        }
    }
}
