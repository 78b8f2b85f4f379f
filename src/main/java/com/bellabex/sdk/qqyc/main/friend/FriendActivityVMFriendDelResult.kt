package com.bellabex.sdk.qqyc.main.friend

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject

/**
 * The response is parsed as a String value, not an entity, before posting.
 */
internal suspend fun friendDelResult(resultStr: String, viewModel: FriendActivityVM) {
    if (!TextUtils.isEmpty(resultStr)) {
        viewModel.friendDelResult.postValue(JSONObject.parseObject(resultStr, String::class.java))
    }
}
