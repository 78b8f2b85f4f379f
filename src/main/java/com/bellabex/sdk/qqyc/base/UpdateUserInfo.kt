package com.bellabex.sdk.qqyc.base

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.HzNumEntity
import com.bellabex.sdk.qqyc.model.UserInfoEntity

/**
 * A null or empty resultStr leaves all state untouched.
 */
internal fun BaseV2Acitivty.updateUserInfo(resultStr: String, hzResultStr: String) {
    if (!TextUtils.isEmpty(resultStr)) {
        try {
            val userInfoEntity: UserInfoEntity = JSONObject.parseObject(resultStr, UserInfoEntity::class.java)
            // bindService runs only on the first successful update, while userInfo is still null.
            if (userInfo == null) {
                bindService()
            }
            userInfo = userInfoEntity.data?.userInfo
            userInfoLiveData.postValue(userInfo)
            val hzNumEntity: HzNumEntity = JSONObject.parseObject(hzResultStr, HzNumEntity::class.java)
            // An empty or unparsable rate response, or a missing hzNum path, throws into the catch
            // after userInfo is already set and posted.
            hzNum = hzNumEntity.data?.exchangeRateInfo?.rmb?.hzNum!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
