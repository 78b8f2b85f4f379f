package com.bellabex.sdk.qqyc.main.mine

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.UserInfoEntity

fun MineActivityVM.postUpdateUserInfoResult(resultStr: String?) {
    // Null or empty text is skipped, so observers receive no value for it.
    if (!TextUtils.isEmpty(resultStr)) {
        upUserInfoResult.postValue(JSONObject.parseObject(resultStr, UserInfoEntity::class.java))
    }
}
