/*
 * Runs one purchase request through the activity and, when the reply is not empty, hands the reply
 * string to payGoodsResult on the main dispatcher. A non-empty propId selects buyProp with type,
 * and otherwise buyGoods is called with the address, buy type and packsack ids.
 */
package com.bellabex.sdk.qqyc.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PayGoodsBuyCoroutine(
    private var propId: String,
    private val activity: BaseV2Acitivty,
    private var goodsId: String,
    private var payMethod: Int,
    private var num: Int,
    private var money: String,
    private var addressId: Int?,
    private var buyType: String?,
    private var packsackIds: IntArray?,
    private var type: String
) {


    suspend fun run() {


        var resultStr: String
        if (propId != "") {
            resultStr =
                activity.buyProp(type, propId, payMethod, num, money, activity.userInfo?.hz!!)
        } else {
            resultStr = activity.buyGoods(
                goodsId, payMethod, num, money, activity.userInfo?.hz!!, addressId,
                buyType, packsackIds
            )
        }

        // An empty reply ends the run here without any UI work.
        if (resultStr == "") {
            return
        }

        // payGoodsResult receives the activity and runs on the UI thread.
        withContext(Dispatchers.Main) {
            payGoodsResult(resultStr, activity)
        }
    }
}
