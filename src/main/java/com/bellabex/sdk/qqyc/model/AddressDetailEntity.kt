package com.bellabex.sdk.qqyc.model

/**
 *
 * 地址详情数据类
 */

data class AddressDetailEntity(

    val code: Int?,

    val data: Data?,

    val msg: String?
) {
    /**
     * 数据对象
     */
    data class Data(
        val addressInfo: AddressInfo?
    ) {
        /**
         * 地址信息对象
         */
        data class AddressInfo(
            val address: String?,
            val address_id: Int?,
            val city: City?,
            val district: District?,
            val is_default: Int?,
            val mobile: String?,
            val name: String?,
            val province: Province?
        ) {
            /**
             * 城市信息
             */
            data class City(
                var city_id: Int?,
                var city_name: String?
            )

            /**
             * 区/县信息
             */
            data class District(
                var city_name: String?,
                var district_id: Int?
            )

            /**
             * 省份信息
             */
            data class Province(
                var city_name: String?,
                var province_id: Int?
            )
        }
    }
}
