/*
 * Parses a non-empty response into AreasEntity and posts it to areasListResult on the view model.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.AreasEntity

/**
 * 获取地区列表
 */
fun postAreasList(resultStr: String, vm: TeaCircleActivityVM) {
    // An empty string skips parsing and posts nothing.
    if (!TextUtils.isEmpty(resultStr)) {
        vm.areasListResult.postValue(JSONObject.parseObject(resultStr, AreasEntity::class.java))
    }
}
