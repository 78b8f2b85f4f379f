package com.bellabex.sdk.qqyc.main.friend

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject

suspend fun FriendActivityVM.postGroupList(resultStr: String?) {
    if (!TextUtils.isEmpty(resultStr)) {
        // 解析结果
        val result = JSONObject.parseObject(resultStr, String::class.java)
        groupListResult.postValue(result)
    }
}
