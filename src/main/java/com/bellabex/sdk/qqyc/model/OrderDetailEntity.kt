/*
 * Models an order detail response as nested, immutable data classes: a status code and message,
 * plus data holding one order's details. Those details include the recipient's address and the
 * goods bought.
 */
package com.bellabex.sdk.qqyc.model

/**
 * 订单列表详情
 */
data class OrderDetailEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    /**
     * Wraps a single nullable orderDetail, so readers pass through two nullable levels (data, then
     * orderDetail).
     */
    data class Data(
        val orderDetail: OrderDetail?
    ) {
        /**
         * City, district and province reuse AddressDetailEntity's nested types, so changes there
         * alter this model.
         */
        data class OrderDetail(
            val address: String?,
            val city: AddressDetailEntity.Data.AddressInfo.City?,
            val created_at: String?,
            val district: AddressDetailEntity.Data.AddressInfo.District?,
            val hz: Int?,
            val logistics_num: String?,
            val mobile: String?,
            val name: String?,
            val num: Int?,
            val order_id: Int?,
            val order_no: String?,
            val goods_type: Int?,
            val pay_method: Int?,
            val province: AddressDetailEntity.Data.AddressInfo.Province?,
            val shop_goods: ShopGoods?,
            val type: Int?,
            val withhold_hz: Int?
        ) {
            /**
             * goods_img is the only non-nullable property in these classes, so building a
             * ShopGoods always requires a GoodsImg.
             */
            data class ShopGoods(
                val desc: String?,
                val goods_img: GoodListEntity.Data.Goods.GoodsImg,
                val hz: Int?,
                val name: String?,
                val remain_num: Int?,
                val shop_goods_id: Int?
            )
        }
    }
}
