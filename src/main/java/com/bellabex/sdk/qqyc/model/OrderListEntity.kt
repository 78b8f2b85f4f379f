/*
 * Holds a status code, a message and a data payload that lists orders, all as nested immutable
 * data classes. Every property is nullable, so readers must null-check each level in turn: data,
 * orderList, each order, then its goods, image and room. The province, city and district fields
 * reuse the nested types of AddressListEntity, so changes there change this shape too.
 */
package com.bellabex.sdk.qqyc.model

data class OrderListEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    data class Data(
        val orderList: List<Order>?
    ) {
        /**
         * One order: money is kept as text while hz and withhold_hz are integers, and both
         * shop_goods and merchant_scene_room may be null.
         */
        data class Order(
            val address: String?,
            val city: AddressListEntity.Data.Address.City?,
            val district: AddressListEntity.Data.Address.District?,
            val hz: Int?,
            val num: Int?,
            val logistics_num: String?,
            val order_id: Int?,
            val order_no: String?,
            val pay_method: Int?,
            val province: AddressListEntity.Data.Address.Province?,
            val goods_type: Int?,
            val created_at: String?,
            val name: String?,
            val mobile: String?,
            val money: String?,
            val shop_goods: ShopGoods?,
            val type: Int?,
            val type_name: String?,
            val withhold_hz: Int?,
            val merchant_scene_room: MerchantSceneRoom?
        ) {
            data class MerchantSceneRoom(
                val digest: String?,
                val hz: Int?,
                val img_url: String?,
                val is_official: Int?,
                val level: Int?,
                val mall_style: Int?,
                val merchant_scene_room_id: Int?,
                val model: Int?,
                val name: String?,
                val notice: String?,
                val status: Int?
            )

            data class ShopGoods(
                val desc: String?,
                val hz: Int?,
                val name: String?,
                val remain_num: Int?,
                val shop_goods_id: Int?,
                val goods_img: GoodImg?
            ) {
                /**
                 * A goods item holds a single image object, not a list.
                 */
                data class GoodImg(
                    val goods_img_id: Int?,
                    val img_url: String?
                )
            }
        }
    }
}
