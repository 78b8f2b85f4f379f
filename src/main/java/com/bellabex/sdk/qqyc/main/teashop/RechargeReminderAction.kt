/*
 * Parses the creation price as an Int and passes it to showPay with the request data and the
 * current balance. The balance is 0 when userInfo or its hz is missing.
 */
package com.bellabex.sdk.qqyc.main.teashop

/**
 * "充值" in the recharge reminder: opens the pay dialog for the creation price, spending the
 * current balance and paying the rest.
 */
internal class RechargeReminderAction(
    private val activity: CreateActActivity,
    private val createPrice: String,
    private val data: MutableMap<String, Any>
) : () -> Unit {
    override fun invoke() {
        activity.showPay(createPrice.toInt(), activity.userInfo?.hz ?: 0, data)
    }
}
