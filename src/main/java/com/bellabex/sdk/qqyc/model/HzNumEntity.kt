/*
 * Nested data classes model a code, data and msg response carrying exchange rate info.
 */
package com.bellabex.sdk.qqyc.model

data class HzNumEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    data class Data(
        val exchangeRateInfo: ExchangeRateInfo?
    ) {
        data class ExchangeRateInfo(
            val rmb: Rmb?
        ) {
            /**
             * Every level is nullable, so reading hzNum takes a null-safe chain through data,
             * exchangeRateInfo and rmb.
             */
            data class Rmb(
                val desc: String?,
                val hzNum: Int?
            )
        }
    }
}
