package com.bellabex.sdk.qqyc.main.mine

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.UserInfoEntity

/**
 * Parsed UserInfoEntity is posted only for non-empty input; parse errors propagate.
 */
internal suspend fun MineActivityVM.onGetUserInfo(resultStr: String?) {
    if (!TextUtils.isEmpty(resultStr)) {
        userInfoResult.postValue(JSONObject.parseObject(resultStr, UserInfoEntity::class.java))
    }
}
