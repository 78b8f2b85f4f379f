package com.bellabex.sdk.qqyc.main.friend

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.FriendSearchEntity

/**
 * Null or empty text skips postValue; friendSearchResult keeps whatever it last held.
 */
internal suspend fun friendFindResult(resultStr: String, viewModel: FriendActivityVM) {
    if (!TextUtils.isEmpty(resultStr)) {
        viewModel.friendSearchResult.postValue(JSONObject.parseObject(resultStr, FriendSearchEntity::class.java))
    }
}
