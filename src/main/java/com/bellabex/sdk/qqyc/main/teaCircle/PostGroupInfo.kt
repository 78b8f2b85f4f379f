/*
 * Parses a non-empty response into GroupInfoEntity and posts it to groupInfoResult.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.GroupInfoEntity

/**
 * 邀约详情
 */
fun postGroupInfo(resultStr: String, vm: TeaCircleActivityVM) {
    if (!TextUtils.isEmpty(resultStr)) {
        // Parsing runs on the calling thread, and only its result is posted.
        vm.groupInfoResult.postValue(JSONObject.parseObject(resultStr, GroupInfoEntity::class.java))
    }
}
