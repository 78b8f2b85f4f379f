/*
 * Calls buyHz on the activity, then passes its reply to PayHzResultCoroutine on the main
 * dispatcher, which starts the matching payment.
 */
package com.bellabex.sdk.qqyc.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PayHzCoroutine(
    private val activity: BaseV2Acitivty,
    private var payMethod: Int,
    private var packageId: Int
) {

    suspend fun run() {

        val resultStr = activity.buyHz(payMethod, packageId)

        withContext(Dispatchers.Main) {
            PayHzResultCoroutine(resultStr, activity).run()
        }

    }
}
