package com.bellabex.sdk.qqyc.main.friend

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.EmailListEntity

suspend fun FriendActivityVM.postEmailList(resultStr: String?) {
    // Null or empty text is skipped; emailListResult keeps its last value.
    if (!TextUtils.isEmpty(resultStr)) {
        // 解析结果
        val result = JSONObject.parseObject(resultStr, EmailListEntity::class.java)
        emailListResult.postValue(result)
    }
}
