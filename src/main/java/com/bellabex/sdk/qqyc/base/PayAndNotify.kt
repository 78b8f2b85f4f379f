package com.bellabex.sdk.qqyc.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseV2Acitivty.payAndNotify(chaChangID: String, hz: Int, attachJson: Any?) {
    // 1.0 keeps the division fractional: hz 5 at hzNum 2 gives 2.5. A refused payment ("") tells the engine nothing.
    if (payTicket(chaChangID, money = (1.0 * hz) / hzNum, hz = hz) == "") return
    withContext(Dispatchers.Main) {
        notifyPayDone(attachJson)
    }
}
