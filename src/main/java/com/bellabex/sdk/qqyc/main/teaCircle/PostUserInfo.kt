/*
 * Parses the current user's info into UserInfoEntity and posts it to userInfoResult.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.UserInfoEntity

/**
 * 获取自己信息
 */
fun postUserInfo(resultStr: String, vm: TeaCircleActivityVM) {
    // An empty string skips parsing and posts nothing.
    if (!TextUtils.isEmpty(resultStr)) {
        vm.userInfoResult.postValue(JSONObject.parseObject(resultStr, UserInfoEntity::class.java))
    }
}
