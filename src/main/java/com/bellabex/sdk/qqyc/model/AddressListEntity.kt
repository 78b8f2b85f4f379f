package com.bellabex.sdk.qqyc.model

// 数据类定义
data class AddressListEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    // 嵌套数据类
    data class Data(
        val addressList: List<Address?>?
    ) {
        // 嵌套地址信息类
        data class Address(
            val address: String?,
            val name: String?,
            val mobile: String?,
            val address_id: Int?,
            val is_default: Int?,
            val city: City?,
            val district: District?,
            val province: Province?
        ) {
            // 城市信息类
            class City(
                val city_name: String?,
                val city_id: Int?
            )

            // 区/县信息类
            class District(
                val city_name: String?,
                val district_id: Int?
            )

            // 省份信息类
            data class Province(
                val city_name: String?,
                val province_id: Int?
            )
        }
    }
}
