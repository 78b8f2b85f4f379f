package com.bellabex.sdk.qqyc.main.friend

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.ClaimAllRewardsEntity

/**
 * Malformed JSON makes parseObject throw before postValue, so observers see no value.
 */
internal suspend fun claimAllRewardsResult(resultStr: String, viewModel: FriendActivityVM) {
    if (!TextUtils.isEmpty(resultStr)) {
        viewModel.claimAllRewardsResult.postValue(JSONObject.parseObject(resultStr, ClaimAllRewardsEntity::class.java))
    }
}
