/*
 * Fetches user profiles and two rankings from the server, then publishes each parsed result
 * through its own LiveData. Each method launches a coroutine in viewModelScope, so the work is
 * cancelled when the view model is cleared. It awaits the response string from onRequest, switches
 * to the main dispatcher, parses the JSON with fastjson into the matching entity and posts it. A
 * null or empty response posts nothing, so observers get no new value.
 */
package com.bellabex.sdk.qqyc.main.rank

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.base.BaseViewModel
import com.bellabex.sdk.qqyc.model.ExperienceRankEntity
import com.bellabex.sdk.qqyc.model.OtherUserInfoEntity
import com.bellabex.sdk.qqyc.model.PayRankEntity
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RankActivityVM : BaseViewModel() {
    val userInfoResult = MutableLiveData<UserInfoEntity>()
    val experienceRankResult = MutableLiveData<ExperienceRankEntity>()
    val payRankResult = MutableLiveData<PayRankEntity>()
    val otherUserInfoResult = MutableLiveData<OtherUserInfoEntity>()

    /**
     * Calls onRequest without an HTTP method argument, so its default applies, unlike the rank
     * calls, which pass POST.
     */
    fun getUserInfo(userId: String) {
        viewModelScope.launch {
            val map = mutableMapOf<String, Any>()
            map["user_id"] = userId
            val resultStr = onRequest("api/v1/user/getUserInfo", map)
            withContext(Dispatchers.Main) {
                // TextUtils.isEmpty is true for both null and "", and either one skips parsing and
                // leaves userInfoResult unchanged.
                if (!TextUtils.isEmpty(resultStr)) {
                    userInfoResult.postValue(
                        JSONObject.parseObject(
                            resultStr,
                            UserInfoEntity::class.java
                        )
                    )
                }
            }
        }
    }

    /**
     * Follows the same flow as getUserInfo, using the other-user endpoint and filling
     * otherUserInfoResult.
     */
    fun getOtherUserInfo(userId: String) {
        viewModelScope.launch {
            val map = mutableMapOf<String, Any>()
            map["user_id"] = userId
            val resultStr = onRequest("api/v1/user/getOtherUser", map)
            withContext(Dispatchers.Main) {
                if (!TextUtils.isEmpty(resultStr)) {
                    otherUserInfoResult.postValue(
                        JSONObject.parseObject(
                            resultStr,
                            OtherUserInfoEntity::class.java
                        )
                    )
                }
            }
        }
    }

    fun experienceRank(parameter: Map<String, Any>) {
        viewModelScope.launch {
            // toMutableMap copies the caller's parameters into a new map, so the caller's own map
            // is never the one handed to onRequest; no keys are added here.
            val resultStr = onRequest("api/v1/rank/experience", parameter.toMutableMap(), HttpMethod.POST)
            withContext(Dispatchers.Main) {
                if (!TextUtils.isEmpty(resultStr)) {
                    experienceRankResult.postValue(
                        JSONObject.parseObject(
                            resultStr,
                            ExperienceRankEntity::class.java
                        )
                    )
                }
            }
        }
    }

    fun payRank(parameter: Map<String, Any>) {
        viewModelScope.launch {
            // Follows the same POST flow as experienceRank, using the pay ranking endpoint and
            // entity.
            val resultStr = onRequest("api/v1/rank/pay", parameter.toMutableMap(), HttpMethod.POST)
            withContext(Dispatchers.Main) {
                if (!TextUtils.isEmpty(resultStr)) {
                    payRankResult.postValue(
                        JSONObject.parseObject(
                            resultStr,
                            PayRankEntity::class.java
                        )
                    )
                }
            }
        }
    }

}
