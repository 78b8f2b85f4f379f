/*
 * Models a login response as nested immutable data classes: a status code and message around a
 * payload carrying a user's profile and access token, with every property nullable so absent
 * fields stay null.
 */
package com.bellabex.sdk.qqyc.model

data class LoginEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    data class Data(
        val userInfo: UserInfo?
    ) {
        /**
         * role is typed Any?, so callers must check its runtime type before using it.
         */
        data class UserInfo(
            val gender: Int?,
            val hz: String?,
            val user_id: String?,
            val mobile: String?,
            val nick_name: String?,
            val openid: String?,
            val role: Any?,
            val role_id: Int?,
            val token: Token?,
            val is_new:Boolean?
        ) {
            data class Token(
                val access_token: String?,
                val expires_in: Int?,
                val token_type: String?
            )
        }
    }
}
