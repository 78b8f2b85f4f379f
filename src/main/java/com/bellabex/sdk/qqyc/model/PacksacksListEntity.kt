/*
 * Nullable data classes model a response that carries a code, a message and a nested list of
 * backpack entries, each entry optionally holding its shop goods with a category and an image;
 * every property can be null, so a reader must check each level before use.
 */
package com.bellabex.sdk.qqyc.model

/**
 * 我的背包列表集合
 */
data class PacksacksListEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    /**
     * Both the list and each of its elements may be null.
     */
    data class Data(
        val packsacksList: List<Packsacks?>?
    ) {
        /**
         * isChecked is the only var in these classes and defaults to false. As a data class
         * property it counts in equals and hashCode, so toggling it changes equality.
         */
        data class Packsacks(
            val category: String?,
            val is_wore: Int?,
            val packsacks_id: Int?,
            val remain_num: Int?,
            val shop_goods: ShopGoods?,
            val type: Int?,
            var isChecked:Boolean = false
        ) {
            data class ShopGoods(
                val desc: String?,
                val good_category: GoodCategory?,
                val goods_img: GoodsImg?,
                val hz: Int?,
                val name: String?,
                val remain_num: Int?,
                val sale_num: String?,
                val shop_goods_id: Int?,
                val type: Int?,
                val view_num: String?
            ) {
                data class GoodCategory(
                    val good_category_id: Int?,
                    val name: String?
                )

                data class GoodsImg(
                    val goods_img_id: Int?,
                    val img_url: String?
                )
            }
        }
    }
}
