/*
 * Holds a response made of a numeric code, a message and a list of user records, with every value
 * nullable.
 */
package com.bellabex.sdk.qqyc.model

data class FriendSearchEntity (
	val code : Int?,
	val data : List<Data>?,
	val msg : String?
) {
	/**
	 * One user record whose properties keep their snake_case names; as a data class it compares,
	 * hashes and copies by all of them.
	 */
	data class Data (

		val address : String?,
		val avatar : String?,
		val channel_id : Int?,
		val city : String?,
		val contact : String?,
		val created_at : String?,
		val district : String?,
		val gender : Int?,
		val hz : Int?,
		val id : Int?,
		val last_login_date : String?,
		val last_read_sys_msg_date : String?,
		val last_token : String?,
		val mobile : String?,
		val nick_name : String?,
		val openid : String?,
		val password : String?,
		val provice : String?,
		val ratio : Double?,
		val remember_token : String?,
		val role_id : Int?,
		val status : Int?,
		val tencent_active : Int?,
		val updated_at : String?,
		val username : String?
	)
}
