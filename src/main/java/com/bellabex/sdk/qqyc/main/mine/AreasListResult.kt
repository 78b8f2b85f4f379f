package com.bellabex.sdk.qqyc.main.mine

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.AreasEntity

/**
 * Null or empty posts nothing; malformed JSON makes parseObject throw here.
 */
internal suspend fun MineActivityVM.onAreasList(resultStr: String?) {
    if (!TextUtils.isEmpty(resultStr)) {
        areasListResult.postValue(JSONObject.parseObject(resultStr, AreasEntity::class.java))
    }
}
