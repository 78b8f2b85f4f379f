/*
 * Holds a response envelope of a status code, a message and a payload that wraps one user record
 * built from nested value types for city, province, role and experience level. Every property is
 * nullable with no default, so each must be passed explicitly and readers need null checks at
 * every nesting level.
 */
package com.bellabex.sdk.qqyc.model

/**
 * As data classes, equality, hashCode, copy and componentN cover all constructor properties,
 * including nested objects.
 */
data class OtherUserInfoEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
){

    data class Data(
        val userInfo: UserInfo?
    ){

        data class UserInfo(
            val avatar: String?,
            val city: City?,
            val contact: String?,
            val country: String?,
            val encry_mobile: String?,
            val gender: Int?,
            val hz: Int?,
            val integral: String?,
            val mobile: String?,
            val nick_name: String?,
            val openid: String?,
            val pick_tea_count: Int?,
            val province: Province?,
            val role: Role?,
            val user_experience: UserExperience?,
            val user_id: Int?,
            val username: String?
        ){

            data class City(
                val city_id: Int?,
                val city_name: String?
            )

            data class Province(
                val city_name: String?,
                val province_id: Int?
            )

            data class Role(
                val gender: Int?,
                val img_url: String?,
                val name: String?,
                val role_id: Int?
            )

            /**
             * num and total_num appear both here and in UserExperiencesLevel, as separate values
             * at two levels.
             */
            data class UserExperience(
                val level_rate: Int?,
                val num: Int?,
                val total_num: Int?,
                val user_experience_id: Int?,
                val user_experiences_level: UserExperiencesLevel?
            ){

                data class UserExperiencesLevel(
                    val level: String?,
                    val num: Int?,
                    val total_num: Int?,
                    val user_experiences_level_id: Int?
                )
            }
        }
    }
}
