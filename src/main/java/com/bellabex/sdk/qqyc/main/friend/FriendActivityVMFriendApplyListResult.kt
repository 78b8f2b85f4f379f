package com.bellabex.sdk.qqyc.main.friend

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.FriendApplyEntity

/**
 * Several posts before the main thread runs deliver only the latest entity.
 */
internal suspend fun friendApplyListResult(resultStr: String, viewModel: FriendActivityVM) {
    if (!TextUtils.isEmpty(resultStr)) {
        viewModel.friendApplyResult.postValue(JSONObject.parseObject(resultStr, FriendApplyEntity::class.java))
    }
}
