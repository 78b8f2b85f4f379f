/*
 * Models a mail-list response as nested immutable data classes: an envelope with code, msg and
 * data, where Data holds the email list and each Email carries optional nested records. Every
 * property is nullable, and so is every list element, so readers must null-check at each level.
 */
package com.bellabex.sdk.qqyc.model

/**
 * 邮件信息
 */
data class EmailListEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    /**
     * emailList and its elements can each be null, so a missing list or a null entry must be
     * handled apart from an empty list.
     */
    data class Data(
        val emailList: List<Email?>?
    ) {
        /**
         * is_read and is_got are Int, not Boolean, so callers compare numeric values.
         */
        data class Email(
            val content: String?,
            val created_at: String?,
            val email_id: Int?,
            val expire_day: Int?,
            val expire_time: String?,
            val is_read: Int?,
            val society_crystals_user: SocietyCrystalsUser?,
            val title: String?,
            val type: Int?,
            val is_got: Int?,
            val email_type: EmailType?,
            val from_user: FromUser?,
            val active_record: ActiveRecord?,
        ) {
            data class SocietyCrystalsUser(
                val from_user_action: Int?,
                val society_crystal: SocietyCrystal?,
                val society_crystals_user_id: Int?,
                val to_user_action: Int?
            ) {
                data class SocietyCrystal(
                    val crystal: Crystal?,
                    val img_url: String?,
                    val society_crystal_id: Int?
                ) {
                    data class Crystal(
                        val crystal_id: Int?,
                        val name: String?
                    )
                }
            }

            data class EmailType(
                val email_type_id: Int?,
                val img_url: String?,
                val name: String?
            )

            data class FromUser(
                val from_user_id: Int?,
                val name: String?
            )

            /**
             * goods reuses GoodListEntity.Data.Goods, so a change to that class also changes this
             * model.
             */
            data class ActiveRecord(
                val active_record_id: Int?,
                val merchant_active_id: String?,
                val goods: GoodListEntity.Data.Goods?,
                val is_sent: Int?,
                val num: Int?,
                val prize_hz: Int?,
                val rank: Int?,
                val type: Int?
            )
        }
    }
}
