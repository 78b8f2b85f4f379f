/*
 * Models a response carrying an integer code, a message and an optional list of group records,
 * with every field nullable.
 */
package com.bellabex.sdk.qqyc.model

data class GroupInfoEntity(
    val code: Int?,
    val data: List<Data>?,
    val msg: String?
) {
    /**
     * Each group record reuses the GroupNotify type nested in GroupListEntity, so changing that
     * type also changes this record.
     */
    data class Data(
        val address: String?,
        val city: Int?,
        val faceurl: String?,
        val id: Int?,
        val introduction: Any?,
        val label: String?,
        val money: Int?,
        val name: String?,
        val checktype: Int?,
        val groupNotify: GroupListEntity.Data.Data_2.GroupNotify?,
        val persenpersent: String?,
        val provice: Int?
    )
}
