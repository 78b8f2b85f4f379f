/*
 * Models a nested response with all-nullable properties: a code and msg envelope wraps one Data
 * record, which holds a list of prize entries (each with goods and an image) and one scene-room
 * record.
 */
package com.bellabex.sdk.qqyc.model

/**
 * Every property at every nesting level is nullable, so callers must null-check each step before
 * reading deeper values.
 */
data class ActiveRoomDetailEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    data class Data(
        val active_name: String?,
        val active_room_id: Int?,
        val active_type: Int?,
        val end_date: Long?,
        val merchant_active_prize: List<MerchantActivePrize?>?,
        val merchant_scene_room: MerchantSceneRoom?,
        val password: String?,
        val spend_total_hz: String?,
        val start_date: Long?
    ) {
        /**
         * start_rank and end_rank are strings, so comparing ranks numerically needs parsing first.
         */
        data class MerchantActivePrize(
            val end_rank: String?,
            val merchant_active_prize_id: Int?,
            val prize_hz: Int?,
            val remain_num: Int?,
            val shop_goods: ShopGoods?,
            val start_rank: String?,
            val total_num: Int?
        ) {
            /**
             * ShopGoods has its own remain_num, separate from the one on the enclosing prize.
             */
            data class ShopGoods(
                val desc: String?,
                val goods_img: GoodsImg?,
                val hz: Int?,
                val name: String?,
                val remain_num: Int?,
                val sale_num: String?,
                val shop_goods_id: Int?,
                val type: Int?,
                val view_num: String?
            ) {
                data class GoodsImg(
                    val goods_img_id: Int?,
                    val img_url: String?
                )
            }
        }

        data class MerchantSceneRoom(
            val digest: String?,
            val hz: Int?,
            val img_url: String?,
            val level: Int?,
            val merchant_scene_room_id: Int?,
            val model: Int?,
            val name: String?,
            val notice: String?
        )
    }
}
