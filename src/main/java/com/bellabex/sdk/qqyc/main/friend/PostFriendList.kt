package com.bellabex.sdk.qqyc.main.friend

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.FriendListEntity

suspend fun FriendActivityVM.postFriendList(resultStr: String?) {
    // A null or empty response posts nothing, so observers keep the previous list.
    if (!TextUtils.isEmpty(resultStr)) {
        // 解析结果
        val result = JSONObject.parseObject(resultStr, FriendListEntity::class.java)
        friendListResult.postValue(result)
    }
}
