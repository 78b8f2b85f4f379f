/*
 * Models a response made of a code, a message and a nullable list of goods, where each good may
 * carry an image record and an active record with its own price, dates and counts.
 */
package com.bellabex.sdk.qqyc.model

data class GoodListEntity(
    val code: Int?,
    val `data`: Data?,
    val msg: String?
) {
    data class Data(
        val goodsList: List<Goods?>?
    ) {
        data class Goods(
            val active: Active?,
            val goods_id: Int?,
            val goods_img: GoodsImg?,
            val hz: Int?,
            val name: String?,
            val desc: String?,
            val remain_num: Int?
        ) {
            /**
             * Active has its own remain_num beside the one on Goods, and nothing here ties the two
             * values together.
             */
            data class Active(
                val active_id: Int?,
                val end_date: String?,
                val price: Int?,
                val remain_num: Int?,
                val start_date: String?,
                val total_num: Int?
            )

            data class GoodsImg(
                val goods_img_id: Int?,
                val img_url: String?
            )
        }
    }
}
