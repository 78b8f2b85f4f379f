package com.bellabex.sdk.qqyc.main.friend

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.ActTeaIntegralRankEntity

/**
 * Invokes onResult synchronously; a null or empty resultStr skips the callback entirely.
 */
internal suspend fun actIntegralRankResult(resultStr: String, onResult: (ActTeaIntegralRankEntity) -> Unit) {
    if (!TextUtils.isEmpty(resultStr)) {
        onResult(JSONObject.parseObject(resultStr, ActTeaIntegralRankEntity::class.java))
    }
}
