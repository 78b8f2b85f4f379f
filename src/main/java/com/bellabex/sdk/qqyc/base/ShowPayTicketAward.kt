package com.bellabex.sdk.qqyc.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Prize bought fully with the user's hz (no dialog): getAwardV2, then the same notice as after a
 * paid exchange.
 */
suspend fun showPayTicketAwardFlow(
    hz: Int,
    activity: BaseV2Acitivty,
    goodsId: String,
    attachJson: Any?,
    userAthleticId: String
) {
    val result = activity.payTicketAward(goodsId, userAthleticId, money = (1.0 * hz) / activity.hzNum, hz = hz)
    if (result == "") return
    withContext(Dispatchers.Main) {
        activity.notifyPayDone(attachJson)
    }
}
