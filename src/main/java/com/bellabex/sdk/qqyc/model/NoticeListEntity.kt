/*
 * Holds a notice-list response: code and msg wrap Data, whose noticeList carries Notice items. All
 * fields are nullable, and dates stay plain strings with no parsing here.
 */
package com.bellabex.sdk.qqyc.model

data class NoticeListEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    data class Data(
        val noticeList: List<Notice>?
    ) {
        data class Notice(
            val content: String?,
            val img_url: String?,
            val created_at: String?,
            val end_date: String?,
            val name: String?,
            val notice_id: Int?,
            val sort: Int?,
            val start_date: String?
        )
    }
}
