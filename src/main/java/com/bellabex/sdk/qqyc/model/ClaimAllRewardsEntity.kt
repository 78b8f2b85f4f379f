/*
 * Models a response envelope with a code, a message and a payload listing claimed and failed
 * reward entries, nested down to each reward's image; every field is nullable, so any level may be
 * absent.
 */
package com.bellabex.sdk.qqyc.model

data class ClaimAllRewardsEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    data class Data(
        val claimed_count: Int?,
        val claimed_rewards: List<ClaimedReward?>?,
        val failed_count: Int?,
        val failed_emails: List<ClaimedReward?>?
    ) {
        data class ClaimedReward(
            val email_id: Int?,
            val reward: Reward?,
            val type: Int?
        ) {
            data class Reward(
                val goods_id: Int?,
                val goods_img: GoodsImg?,
                val name: String?,
                val prize_hz: Int?
            ) {
                data class GoodsImg(
                    val goods_img_id: Int?,
                    val img_url: String?
                )
            }
        }
    }
}
