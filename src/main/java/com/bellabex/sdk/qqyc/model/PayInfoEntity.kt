/*
 * Models a payment response as an envelope holding code, msg and data, where data nests
 * pay-request signing fields and an order record. Every property is nullable with no default, so
 * each constructor call must pass all values, even if null.
 */
package com.bellabex.sdk.qqyc.model

data class PayInfoEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    /**
     * The same ten signing fields appear here and inside ThirdPayOrderInfo, and nothing ties the
     * two sets together, so callers must pick which one to read.
     */
    data class Data(
        val thirdPayOrderInfo: ThirdPayOrderInfo?,
        val orderInfo: OrderInfo?,
        val appid: String?,
        val mch_id: String?,
        val noncestr: String?,
        val `package`: String?,
        val sign: String?,
        val prepayid: String?,
        val partnerid: String?,
        val signType: String?,
        val timestamp: String?,
        val orderStr: String?
    ) {
        /**
         * Identifier types vary: id and the region ids are Int, while goods_id, num and user_id
         * are String.
         */
        data class OrderInfo(
            val address: String?,
            val city_id: Int?,
            val created_at: String?,
            val district_id: Int?,
            val goods_id: String?,
            val hz: Int?,
            val id: Int?,
            val num: String?,
            val order_no: String?,
            val pay_method: String?,
            val province_id: Int?,
            val shop_id: Int?,
            val status: Int?,
            val type: Int?,
            val updated_at: String?,
            val user_id: String?,
            val withhold_hz: String?
        )

        /**
         * Backticks on `package` are needed because package is a Kotlin keyword.
         */
        data class ThirdPayOrderInfo(
            val appid: String?,
            val mch_id: String?,
            val noncestr: String?,
            val `package`: String?,
            val sign: String?,
            val prepayid: String?,
            val partnerid: String?,
            val signType: String?,
            val timestamp: String?,
            val orderStr: String?
        )
    }
}
