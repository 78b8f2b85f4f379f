/*
 * Parses a non-empty response into GroupListEntity and posts it to groupListResult.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.GroupListEntity

/**
 * 邀约列表
 */
fun postGroupList(resultStr: String, vm: TeaCircleActivityVM) {
    // An empty string skips parsing and posts nothing.
    if (!TextUtils.isEmpty(resultStr)) {
        vm.groupListResult.postValue(JSONObject.parseObject(resultStr, GroupListEntity::class.java))
    }
}
