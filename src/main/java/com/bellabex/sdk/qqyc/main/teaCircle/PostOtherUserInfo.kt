/*
 * Parses another user's info response into OtherUserInfoEntity and posts it to otherUserInfoResult
 * on the view model.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.OtherUserInfoEntity

/**
 * 获取他人信息
 */
fun postOtherUserInfo(resultStr: String, vm: TeaCircleActivityVM) {
    // An empty string skips parsing and posts nothing.
    if (!TextUtils.isEmpty(resultStr)) {
        vm.otherUserInfoResult.postValue(
            JSONObject.parseObject(
                resultStr,
                OtherUserInfoEntity::class.java
            )
        )
    }
}
