/*
 * Sends HTTP requests through RxHttp as suspend calls and reports their outcome to the UI through
 * LiveData, never by throwing. Each request method checks the network, posts a loading flag and
 * awaits the call while capturing any throwable. It then clears the loading flag and, except in
 * onWXRequest, hands off to onResult. onResult either returns the body or posts an error, a
 * login-expiry signal or a completion flag. Callers get an empty string on failure, so they must
 * observe showError, goLogin and onComplete to learn why.
 */
package com.bellabex.kysdk.base

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.NetworkUtils
import java.io.File
import rxhttp.RxHttp
import rxhttp.tryAwait
import rxhttp.toAwait
import rxhttp.toAwaitString

open class BaseViewModel : ViewModel() {
    //，通知UI
    //是否显示让Loading文案
    var isShowLoading: MutableLiveData<Boolean> = MutableLiveData()

    //Error显示的文本
    var showError: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds the isShowError argument of the most recent onRequest call.
     */
    var isShowError = true

    //通知UI页面关闭
    var onComplete: MutableLiveData<Boolean> = MutableLiveData()

    //通知当前页面登录过期
    var goLogin: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * onRequest handles only GET, POST, PUT and DELETE, and onWXRequest handles only GET; any
     * other value posts an error message.
     */
    enum class HttpMethod {
        GET, POST, HEAD, PUT, DELETE, OPTIONS, TRACE, CONNECT
    }

    /**
     * 网络请求方法返回String
     */
    suspend fun onRequest(
        apiUrl: String,
        parameter: MutableMap<String, Any?> = mutableMapOf(),
        type: HttpMethod = HttpMethod.GET,
        isLoading: Boolean = false,
        isErrorCallBack: Boolean = false,
        isShowError: Boolean = true
    ): String {
        // The offline check runs before any loading state, so this path never posts loading or
        // onComplete.
        if (!NetworkUtils.isConnected()){
            showError.postValue("当前无网络,请检查后重试~")
            return ""
        }
        this.isShowError = isShowError
        //发起请求时以下参数全部重置，保证默认值
        var resultEntity: String? = null
        var error: Throwable? = null
        isShowLoading.postValue(isLoading)
        when (type) {
            HttpMethod.GET -> {
                resultEntity = RxHttp.get(apiUrl).addAll(parameter)
                    .toAwait<String>().tryAwait {
                        // tryAwait yields null on failure and hands the throwable here, so error
                        // is non-null exactly when the call failed.
                        error = it
                    }
            }
            HttpMethod.POST -> {
                //生成加密header
                var tempParas = ""
                // Concatenates key:value pairs in map order, skipping img_base64, then appends the
                // MAC and hashes the result twice with MD5 in lowercase hex. For example, {a=1,
                // b=2} with MAC aa:bb gives "a:1b:2aabb" before hashing. The order of entries
                // therefore changes the header, and null values appear as "null".
                for (entry in parameter) {
                    if (entry.key!="img_base64") {
                        tempParas = tempParas + entry.key + ":" + entry.value
                    }
                }
                var macaddress = DeviceUtils.getMacAddress().replace(":", "")
                if (macaddress.isEmpty()){
                    // A fixed fallback keeps the header computable when no MAC address is
                    // available.
                    macaddress="102c6bc50c2b"
                }
                tempParas += macaddress
                tempParas = EncryptUtils.encryptMD5ToString(tempParas).lowercase()
                tempParas = EncryptUtils.encryptMD5ToString(tempParas).lowercase()
                // The JSON body still carries img_base64, even though it was left out of the hash.
                resultEntity = RxHttp.postJson(apiUrl).addAll(parameter).addHeader("Authorization", tempParas)
                    .toAwait<String>().tryAwait {
                        error = it
                    }
            }
            HttpMethod.PUT->{
                resultEntity = RxHttp.putJson(apiUrl).addAll(parameter)
                    .toAwait<String>().tryAwait {
                        error = it
                    }
            }
            HttpMethod.DELETE->{
                resultEntity = RxHttp.deleteJson(apiUrl).addAll(parameter)
                    .toAwait<String>().tryAwait {
                        error = it
                    }
            }
            else -> {
                // resultEntity and error both stay null, so onResult matches no branch and posts
                // onComplete.
                showError.postValue("错误请求,请检查!")
            }
        }
        if (isLoading)isShowLoading.postValue(false)
        return onResult(apiUrl, error, resultEntity, isErrorCallBack)
    }

    /**
     * 文件上传
     */
    suspend fun uploadFile(
        apipath: String,
        file: String,
        isLoading: Boolean = true
    ): String {
        if (!NetworkUtils.isConnected()){
            showError.postValue("当前无网络,请检查后重试~")
            return ""
        }
        //发起请求时以下参数全部重置，保证默认值
        var resultEntity: String? = null
        var error: Throwable? = null
        isShowLoading.postValue(isLoading)
        resultEntity = RxHttp.postForm(apipath).addFile("file", File(file))
            .toAwait<String>().tryAwait {
                error = it
            }
        if (isLoading)isShowLoading.postValue(false)
        // isErrorCallBack is fixed to false, so upload failures always reach showError.
        return onResult(apipath, error, resultEntity, false)
    }
    /**
     * 方法为异常处理
     */
    private fun onResult(apiUrl: String, error: Throwable?, resultEntity: String?, isErrorCallBack: Boolean): String {
        // Checks, in order, a throwable with a message, a throwable without one, then a body. When
        // isErrorCallBack is true, thrown errors return an empty string silently.
        when {
            error?.message != null && !TextUtils.isEmpty(error.message) -> {
                if (isErrorCallBack) return ""
                showError.postValue(error.message)
            }
            error != null -> {
                if (isErrorCallBack) return ""
                showError.postValue("请求错误, 稍后重试~")
            }
            resultEntity != null -> {
                try {
                    // Any URL containing "http" returns the raw body unchecked; other paths must
                    // return JSON with an integer code.
                    if (apiUrl.indexOf("http",0) != -1){
                        return resultEntity
                    }
                    // A missing or non-integer code throws here and lands in the catch.
                    val code = JSONObject.parseObject(resultEntity).get("code") as Int
                    if (code == 0){
                        return resultEntity
                    }
                    // Code 4 signals login expiry even when isErrorCallBack is true.
                    if (code  == 4){
                        showError.postValue("登录过期,请重新登录")
                        goLogin.postValue(true)
                        return ""
                    }
                    // For other non-zero codes, the raw body goes back so the caller can inspect
                    // it.
                    if (isErrorCallBack) return resultEntity
                    val message = JSONObject.parseObject(resultEntity).get("msg") as String?
                    showError.postValue(if (TextUtils.isEmpty(message))"请求出现异常" else message)
                } catch (e: Exception) {
                    showError.postValue("数据解析失败")
                }
            }
        }

        // Reached by every failure that did not return early, telling the UI to close.
        onComplete.postValue(true)
        return ""
    }
    /**
     * 方法返回微信数据
     */
    protected suspend fun onWXRequest(
        apiUrl: String,
        type: HttpMethod = HttpMethod.GET,
        isLoading: Boolean = false
    ): String {
        if (!NetworkUtils.isConnected()){
            showError.postValue("当前无网络,请检查后重试~")
            return ""
        }
        // Skips onResult, so failures give an empty string with no message and no code check.
        var resultEntity = ""
        isShowLoading.postValue(isLoading)
        when (type) {
            HttpMethod.GET -> {
                resultEntity = RxHttp.get(apiUrl).toAwaitString().tryAwait() ?: ""
            }
            else -> {
                showError.postValue("错误请求,请检查!")
            }
        }
        if (isLoading)isShowLoading.postValue(false)
        return resultEntity
    }


}
