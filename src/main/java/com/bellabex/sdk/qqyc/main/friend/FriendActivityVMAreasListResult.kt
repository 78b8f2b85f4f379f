package com.bellabex.sdk.qqyc.main.friend

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.AreasEntity

/**
 * postValue may be called off the main thread; null or empty text posts nothing.
 */
internal suspend fun areasListResult(resultStr: String, viewModel: FriendActivityVM) {
    if (!TextUtils.isEmpty(resultStr)) {
        viewModel.areasListResult.postValue(JSONObject.parseObject(resultStr, AreasEntity::class.java))
    }
}
