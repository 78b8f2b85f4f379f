package com.bellabex.sdk.qqyc.main.mine

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.OrderListEntity

/**
 * Null or empty response leaves orderListResult as it was; no update fires.
 */
internal suspend fun MineActivityVM.onGetOrderList(resultStr: String?) {
    if (!TextUtils.isEmpty(resultStr)) {
        orderListResult.postValue(JSONObject.parseObject(resultStr, OrderListEntity::class.java))
    }
}
