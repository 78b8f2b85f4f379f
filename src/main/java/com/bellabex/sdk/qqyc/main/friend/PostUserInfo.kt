package com.bellabex.sdk.qqyc.main.friend

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.UserInfoEntity

suspend fun FriendActivityVM.postUserInfo(resultStr: String?) {
    // Nothing is posted for a null or empty response string.
    if (!TextUtils.isEmpty(resultStr)) {
        // 解析结果
        val result = JSONObject.parseObject(resultStr, UserInfoEntity::class.java)
        userInfoResult.postValue(result)
    }
}
