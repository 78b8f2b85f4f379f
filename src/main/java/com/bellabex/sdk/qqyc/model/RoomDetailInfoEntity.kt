/*
 * Nested data classes describe a room with a name, notice and list of awards, each award pointing
 * to shop goods with their images and remaining count. Every property is nullable, so readers must
 * handle absence at each level.
 */
package com.bellabex.sdk.qqyc.model

data class RoomDetailInfoEntity(
    val roomDetailInfo: RoomDetailInfo?
) {
    data class RoomDetailInfo(
        val award_list: List<Award?>?,
        val hz: Int?,
        val name: String?,
        val notice: String?,
        val tea_room_id: Int?
    ) {
        data class Award(
            val award_id: Int?,
            val shop_goods: ShopGoods?
        ) {
            data class ShopGoods(
                val desc: String?,
                val goods_img: String?,
                val goods_imgs: GoodsImgs?,
                val hz: Int?,
                val name: String?,
                val remain_num: Int?,
                val shop_goods_id: Int?
            ) {
                /**
                 * Declares no properties.
                 */
                class GoodsImgs
            }
        }
    }
}
