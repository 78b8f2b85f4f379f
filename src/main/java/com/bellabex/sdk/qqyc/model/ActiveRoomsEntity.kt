/*
 * Immutable nested data classes for a response holding a status code, a message and a list of
 * active rooms, each with its scene room, prize tiers and start and end dates; every field is
 * nullable.
 */
package com.bellabex.sdk.qqyc.model

/**
 * 正在参加的活动的房间实体类
 */
data class ActiveRoomsEntity (
	val code: Int?,
	val data: Data?,
	val msg: String?
) {
	data class Data(
		val  activeRoomsList : List<ActiveRooms>?
	) {
		data class ActiveRooms (
			val active_name: String?,
			val active_type: Int?,
			val end_date: Long?,
			val merchant_active_id: Int?,
			val merchant_active_prize: List<MerchantActivePrize>?,
			val merchant_scene_room: MerchantSceneRoom?,
			val password: String?,
			val spend_hz: String?,
			val start_date: Long?
		) {
			data class MerchantSceneRoom (
				val digest: String?,
				val hz: Int?,
				val img_url: String?,
				val merchant_scene_room_id: Int?,
				val user: User?,
				val notice: String?
			){
				data class User (
					val name: String?,
					val user_id: String?
				)
			}
			/**
			 * Ranks are held as strings while counts are integers, so ranks must be parsed before
			 * comparing them.
			 */
			data class MerchantActivePrize (
				val end_rank: String?,
				val prize_hz: Int?,
				val remain_num: Int?,
				val shop_goods: ShopGoods?,
				val start_rank: String?,
				val total_num: Int?
			)
			/**
			 * Declared at ActiveRooms level rather than inside MerchantActivePrize, which refers
			 * to it by its short name.
			 */
			data class ShopGoods (
				val goods_img: GoodsImg?,
				val hz: Int?,
				val name: String?,
				val remain_num: Int?,
				val shop_goods_id: Int?
			){
				data class GoodsImg (
					val goods_img_id: Int?,
					val img_url: String?
				)
			}

		}
	}
}
