/*
 * Runs the login screen's server calls. Each public method starts a coroutine in viewModelScope
 * and sends its parameters to one server path through the inherited onRequest. Back on the main
 * dispatcher, it parses a non-empty JSON reply with fastjson and posts the entity to a LiveData
 * that the screen observes. An empty reply posts nothing, so observers get no update for that
 * call.
 */
package com.bellabex.sdk.qqyc.main.login

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.bellabex.kysdk.model.BaseResult
import com.bellabex.sdk.qqyc.base.BaseViewModel
import com.bellabex.sdk.qqyc.model.LoginEntity
import com.bellabex.sdk.qqyc.model.NoticeListEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginActivityVM : BaseViewModel() {
    val loginResult = MutableLiveData<LoginEntity>() // 设置一个新的LiveData，用于获取登陆信息
    val sendCodeResult = MutableLiveData<BaseResult>() // 设置一个新的LiveData，用于获取验证码的发送结果
    /**
     * Written only by noticeList.
     */
    val noticeListResult = MutableLiveData<NoticeListEntity>()

    // 用户登陆
    fun userLogin(parameter: MutableMap<String, Any>) {
        viewModelScope.launch {
            // This writes into the caller's own map, replacing any channel_id it already held, so
            // the caller sees the change after the call.
            parameter["channel_id"] = "1"
            val resultStr =
                onRequest("api/v1/user/login", parameter, HttpMethod.POST)
            withContext(Dispatchers.Main) {
                if (!TextUtils.isEmpty(resultStr)) {
                    val loginEntity = JSONObject.parseObject(resultStr, LoginEntity::class.java)
                    loginResult.postValue(loginEntity)
                }
            }
        }
    }

    // 一键登录
    fun oneKeyLogin(sign: String) {
        viewModelScope.launch {
            // The one-key token is the only parameter and is sent under the AccessToken key.
            val baseRequestEntity = mutableMapOf<String, Any>("AccessToken" to sign)
            val resultStr =
                onRequest("api/v1/user/phoneLogin", baseRequestEntity, HttpMethod.POST)
            withContext(Dispatchers.Main) {
                if (!TextUtils.isEmpty(resultStr)) {
                    // This posts to the same LiveData as userLogin, so an observer cannot tell
                    // which login produced the value.
                    loginResult.postValue(JSONObject.parseObject(resultStr, LoginEntity::class.java))
                }
            }
        }
    }

    // 验证码下发
    fun sendDecode(parameter: Map<String, Any>) {
        viewModelScope.launch {
            // The read-only map is copied into a new mutable map, so the caller's map is left
            // untouched. Unlike the login calls, no HttpMethod is given here.
            val resultStr = onRequest("api/v1/user/getCode", parameter.toMutableMap())
            withContext(Dispatchers.Main) {
                if (!TextUtils.isEmpty(resultStr)) {
                    sendCodeResult.postValue(JSONObject.parseObject(resultStr, BaseResult::class.java))
                }
            }
        }
    }

    fun noticeList(parameter: Map<String, Any>) {
        viewModelScope.launch {
            val resultStr = onRequest("api/v1/basics/noticeList", parameter.toMutableMap())
            withContext(Dispatchers.Main) {
                if (!TextUtils.isEmpty(resultStr)) {
                    noticeListResult.postValue(JSONObject.parseObject(resultStr, NoticeListEntity::class.java))
                }
            }
        }
    }
}
