/*
 * Immutable nested data classes hold a response made of a status code, a message and a body
 * listing rooms, each room's awards and each award's goods with its image. Every property is
 * nullable, so readers must null-check at each level.
 */
package com.bellabex.sdk.qqyc.model

data class TeaRoomEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    data class Data(
        val roomList: List<Room>?
    ) {
        data class Room(
            val hz: Int?,
            val name: String?,
            val notice: String?,
            val digest: String?,
            val img_url: String?,
            val tea_room_id: Int?,
            val award_list: List<AwardList>?
        ) {
            /**
             * AwardList and ShopGoods each have their own remain_num field, and nothing here links
             * the two values.
             */
            data class AwardList(
                val award_id: Int?,
                val remain_num: Int?,
                val shop_goods: ShopGoods?
            ) {
                data class ShopGoods(
                    val goods_img: GoodsImg?,
                    val hz: Int?,
                    val name: String?,
                    val remain_num: Int?,
                    val shop_goods_id: Int?
                ) {
                    data class GoodsImg(
                        val goods_img_id: Int?,
                        val img_url: String?
                    )
                }
            }
        }
    }
}
