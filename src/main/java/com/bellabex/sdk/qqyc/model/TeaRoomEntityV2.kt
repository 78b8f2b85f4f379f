/*
 * Holds a nested, read-only tree of values: a top-level code and message around a list of rooms,
 * where each room can hold two activity records whose goods entries lead down to prize, goods and
 * image records. Every property and every list element is nullable and has no default, so callers
 * pass each value explicitly and must null-check at each level.
 */
package com.bellabex.sdk.qqyc.model

data class TeaRoomEntityV2(
    val code: Int?,
    val `data`: Data?,
    val msg: String?
) {
    data class Data(
        val roomList: List<Room?>?
    ) {
        /**
         * The two activity fields are separate and may both be null; the shown code puts no rule
         * between them.
         */
        data class Room(
            val active: Active?,
            val active_free: ActiveFree?,
            val digest: String?,
            val hz: Int?,
            val img_url: String?,
            val is_official: Int?,
            val level: Int?,
            val mall_style: Int?,
            val model: Int?,
            val name: String?,
            val notice: String?,
            val tea_room_id: Int?
        ) {
            data class Active(
                val active_goods: List<ActiveGood?>?,
                val active_id: Int?,
                val end_date: String?,
                val model: Int?,
                val name: String?,
                val start_date: String?,
                val type: Int?
            )

            /**
             * Its fields match Active except the id, which is active_free_id, and both use the
             * same ActiveGood type for their goods lists.
             */
            data class ActiveFree(
                val active_free_id: Int?,
                val active_goods: List<ActiveGood?>?,
                val end_date: String?,
                val model: Int?,
                val name: String?,
                val start_date: String?,
                val type: Int?
            )

            data class ActiveGood(
                val active_goods_id: Int?,
                val merchant_prize: MerchantPrize?,
                val weight: Int?
            ) {
                data class MerchantPrize(
                    val area: Int?,
                    val goods: Goods?,
                    val hz: Int?,
                    val merchant_prize_id: Int?,
                    val num: Int?,
                    val type: Int?
                ) {
                    /**
                     * sale_num and view_num are Strings while remain_num is an Int, so any sum or
                     * comparison across them needs a parse first.
                     */
                    data class Goods(
                        val branch_type: Int?,
                        val desc: String?,
                        val goods_id: Int?,
                        val goods_img: GoodsImg?,
                        val hz: Int?,
                        val name: String?,
                        val remain_num: Int?,
                        val sale_num: String?,
                        val type: Int?,
                        val view_num: String?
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
}
