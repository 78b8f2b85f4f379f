/*
 * Models nested group data: an outer holder with code and msg wraps one page of group entries, and
 * each entry carries a user and a notification. Every property is nullable, so callers must check
 * each value before use.
 */
package com.bellabex.sdk.qqyc.model

data class GroupListEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    /**
     * Both the list and each of its elements may be null, so callers must check at both levels,
     * alongside page and total.
     */
    data class Data(
        val data: List<Data_2?>?,
        val page: Int?,
        val total: Int?
    ) {
        data class Data_2(
            val address: String?,
            val city: Int?,
            val faceurl: String?,
            val id: Int?,
            val introduction: String?,
            val label: String?,
            val money: Int?,
            val checktype: Int?,
            val name: String?,
            val owner: String?,
            val user: User?,
            val persenpersent: String?,
            val provice: Int?,
            val groupNotify: GroupNotify?
        ) {
            // Printed under the name "Data" rather than the class name
            override fun toString(): String =
                "Data(address=$address, city=$city, faceurl=$faceurl, id=$id, introduction=$introduction, " +
                    "label=$label, money=$money, checktype=$checktype, name=$name, owner=$owner, user=$user, " +
                    "persenpersent=$persenpersent, provice=$provice, groupNotify=$groupNotify)"

            data class User(
                val id: Int?,
                val name: String?
            )
            /**
             * Holds is_read as an Int, not a Boolean.
             */
            data class GroupNotify(
                val created_at: String?,
                val id: Int?,
                val notify: String?,
                val tencent_group_id: Int?,
                val is_read: Int?
            )
        }
    }
}
