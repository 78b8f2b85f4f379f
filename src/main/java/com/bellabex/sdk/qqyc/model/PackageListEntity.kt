/*
 * Models a response with a code, a message and a nested package list; every field and list item is
 * nullable, so callers must null-check each level.
 */
package com.bellabex.sdk.qqyc.model

data class PackageListEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    data class Data(
        val packageList: List<Package?>?
    ) {
        /**
         * Price and both dates are kept as unparsed strings.
         */
        data class Package(
            val end_date: String?,
            val hz: Int?,
            val is_active: Int?,
            val name: String?,
            val package_id: Int?,
            val price: String?,
            val sort: Int?,
            val start_date: String?
        )
    }
}
