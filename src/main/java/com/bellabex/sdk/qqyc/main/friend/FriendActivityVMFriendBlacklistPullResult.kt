package com.bellabex.sdk.qqyc.main.friend

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.BlackListEntity

/**
 * Null or empty text leaves blackListResult unchanged, so observers keep the previous list.
 */
internal suspend fun friendBlacklistPullResult(resultStr: String, viewModel: FriendActivityVM) {
    if (!TextUtils.isEmpty(resultStr)) {
        viewModel.blackListResult.postValue(JSONObject.parseObject(resultStr, BlackListEntity::class.java))
    }
}
