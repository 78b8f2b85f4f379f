/*
 * Unlike the other handlers here, passes the parsed GroupPriceEntity to a callback rather than to
 * the view model.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.GroupPriceEntity

/**
 * 解析邀约价格并回调
 */
fun postGroupPrice(resultStr: String, onResult: (GroupPriceEntity) -> Unit) {
    // The callback runs synchronously, and not at all when the response is empty.
    if (!TextUtils.isEmpty(resultStr)) {
        onResult(JSONObject.parseObject(resultStr, GroupPriceEntity::class.java))
    }
}
