package com.bellabex.sdk.qqyc.main.mine

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.OrderDetailEntity

/**
 * Malformed JSON makes parseObject throw, so nothing is posted for it.
 */
internal suspend fun MineActivityVM.onGetOrderDetail(resultStr: String?) {
    if (!TextUtils.isEmpty(resultStr)) {
        orderDetailResult.postValue(JSONObject.parseObject(resultStr, OrderDetailEntity::class.java))
    }
}
