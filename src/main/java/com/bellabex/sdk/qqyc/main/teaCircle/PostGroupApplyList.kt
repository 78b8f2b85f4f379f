/*
 * Parses the apply-list response into GroupApplyListEntity and posts the parsed object to
 * groupApplyListResult on the view model.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.GroupApplyListEntity

/**
 * 邀约报名列表
 */
fun postGroupApplyList(resultStr: String, vm: TeaCircleActivityVM) {
    // Empty input skips parsing, so nothing is posted.
    if (!TextUtils.isEmpty(resultStr)) {
        vm.groupApplyListResult.postValue(
            JSONObject.parseObject(
                resultStr,
                GroupApplyListEntity::class.java
            )
        )
    }
}
