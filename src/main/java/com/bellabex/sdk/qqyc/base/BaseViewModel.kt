/*
 * Shared network plumbing for view models. onRequest builds the URL, runs httpEncryption on the
 * parameters and sends them with RxHttp according to HttpMethod. It then passes the response or
 * error to onResult, which turns server codes into posts on showError, goLogin and onComplete.
 * uploadFile takes the same route for a form upload, while onWXRequest fetches a URL as given and
 * skips onResult. sendGift and friendAdd launch onRequest in viewModelScope. A failed request is
 * seen as an empty string, so callers check for emptiness.
 */
package com.bellabex.sdk.qqyc.base

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bellabex.kysdk.util.SingleLiveEvent
import com.bellabex.sdk.qqyc.net.YCApi
import com.bellabex.sdk.qqyc.net.YCBaseUrl
import com.bellabex.sdk.qqyc.utils.httpEncryption
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.RxHttp
import rxhttp.toAwait
import rxhttp.toAwaitString
import rxhttp.tryAwait

open class BaseViewModel : ViewModel() {

    enum class HttpMethod {
        GET, POST, HEAD, PUT, DELETE, OPTIONS, TRACE, CONNECT
    }

    //显示进度对话框
    var isShowLoading = MutableLiveData<Boolean>()

    //显示异常
    var showError = MutableLiveData<String>()
    /**
     * Overwritten by every onRequest call, so it holds the flag of the most recent request, shared
     * by all requests of this view model.
     */
    var isShowError = true

    //当前页面加载完成
    var onComplete = MutableLiveData<Boolean>()

    // 去登陆
    var goLogin = MutableLiveData<Boolean>()

    val sendGiftResult = SingleLiveEvent<Boolean>()

    val friendAddResult = MutableLiveData<String?>()


    /**
     * A non-empty result means onResult accepted the response, for a base-URL path only on code 0.
     * Every failure path returns "", so nothing is posted then.
     */
    fun sendGift(parameter: MutableMap<String, Any>) {
        viewModelScope.launch{
            val res = onRequest(apiUrl = YCApi.sendGift, parameter = parameter, type = HttpMethod.POST)
            withContext(Dispatchers.Main) {
                // TextUtils.isEmpty treats null and "" alike.
                if (TextUtils.isEmpty(res).not()) {
                    ToastUtils.showShort("赠送成功")
                    sendGiftResult.postValue(true)
                }
            }
        }
    }

    fun friendAdd(parameter: MutableMap<String, Any>) {
        viewModelScope.launch {
            val res = onRequest(
                apiUrl = YCApi.friendadd,
                parameter = parameter,
                type = HttpMethod.POST
            )
            withContext(Dispatchers.Main) {
                // Posts the raw response body. With isErrorCallBack left false, only code-0
                // responses get this far.
                if (TextUtils.isEmpty(res).not()) {
                    friendAddResult.postValue(res)
                }
            }
        }
    }


    /**
     * get post请求
     * @param apiUrl 请求地址
     * @param parameter 请求参数
     * @param type 请求类型
     */
    suspend fun onRequest(
        apiUrl: String,
        parameter: MutableMap<String, Any> = mutableMapOf(),
        type: HttpMethod = HttpMethod.GET,
        isLoading: Boolean = false,
        //是否自己处理错误
        isErrorCallBack: Boolean = false,
        isShowError: Boolean = true
    ): String? {
        // When offline it returns before the loading state is posted, so no loading state needs
        // clearing.
        if (!NetworkUtils.isConnected()) {
            showError.postValue("当前无网络,请检查后重试~")
            return ""
        }
        // Stored in the shared field above.
        this@BaseViewModel.isShowError = isShowError
        var errorInfo: Throwable? = null
        // Any URL without "http" is treated as relative. For example, "user/info" becomes
        // ycBaseUrl + "user/info".
        val url = if (apiUrl.indexOf("http") == -1) "${YCBaseUrl.ycBaseUrl}$apiUrl" else apiUrl
        // Posted even when false, so a request without loading still pushes false to observers.
        isShowLoading.postValue(isLoading)
        var resultStr: String? = null
        // Runs before the parameters are added to a request, so whatever it does to parameter
        // reaches addAll.
        httpEncryption(
            parameter = parameter, method = type
        )
        when (type) {
            HttpMethod.GET -> {
                val req = RxHttp.get(url)
                req.addAll(parameter)
                // tryAwait yields null on failure and hands the throwable to the lambda, which
                // keeps it for onResult.
                resultStr = req.toAwait<String>().tryAwait { errorInfo = it }
            }

            HttpMethod.POST -> {
                val req = RxHttp.postJson(url)
                req.addAll(parameter)
                /** 网络请求错误捕获方式1, 后面的onResult()统一处理错误, 推荐此方式 **/
                resultStr = req.toAwait<String>().tryAwait { errorInfo = it }
            }

            HttpMethod.PUT -> {
                val req = RxHttp.putJson(url)
                req.addAll(parameter)
                resultStr = req.toAwait<String>().tryAwait { errorInfo = it }
            }

            HttpMethod.DELETE -> {
                val req = RxHttp.deleteJson(url)
                req.addAll(parameter)
                resultStr = req.toAwait<String>().tryAwait { errorInfo = it }
            }

            else -> {
                // For HEAD and the other unhandled methods, resultStr and errorInfo both stay
                // null, so onResult only posts onComplete and returns "".
                showError.postValue("错误请求,请检查!")
            }
        }
        // Only cleared when this call showed it.
        if (isLoading) isShowLoading.postValue(false)
        return onResult(url, errorInfo, resultStr, isErrorCallBack)
    }

    suspend fun uploadFile(
        apipath: String,
        file: String,
        isLoading: Boolean = true
    ): String? {
        if (!NetworkUtils.isConnected()) {
            showError.postValue("当前无网络,请检查后重试~")
            return ""
        }
        //请求错误
        var errorInfo: Throwable? = null
        isShowLoading.postValue(isLoading)

        val url = if (apipath.indexOf("http") == -1) {
            "${YCBaseUrl.ycBaseUrl}${apipath}"
        } else {
            apipath
        }

        // The file goes in form field "img".
        val req = RxHttp.postForm(url).addFile("img", File(file))

        val resultStr = req.toAwait<String>().tryAwait { errorInfo = it }
        if (isLoading) isShowLoading.postValue(false)
        return onResult(url, errorInfo, resultStr)
    }


    /**
     * Checks a transport error first, then the response body. With isErrorCallBack set, a
     * transport error returns "" before any message, logging or onComplete.
     */
    private fun onResult(
        apiUrl: String,
        errorInfo: Throwable?,
        resultEntity: String?,
        isErrorCallBack: Boolean = false
    ): String? {
        //可接收自定义错误 {"code":0,"data":"","msg":"自定义错误信息","type":"success"}
        if (errorInfo != null) {
            //请求错误
            if (errorInfo.message != null && !TextUtils.isEmpty(errorInfo.message)) {
                if (isErrorCallBack) return ""
                showError.postValue(errorInfo.message)
            } else {
                if (isErrorCallBack) return ""
                showError.postValue("请求错误, 稍后重试~")
            }
            errorInfo.printStackTrace()
            LogUtils.w(Unit)
        } else if (resultEntity != null) {
            //请求成功
            try {
                //自动忽略部分的数据
                if (apiUrl.indexOf(YCBaseUrl.ycBaseUrl) == -1) return resultEntity
                JSONObject.parseObject(resultEntity).getString("msg")
                // A missing or non-Int code makes the cast throw, which the catch reports as a
                // parse failure. For example, {"code":0} returns the body and {"code":401} posts
                // an expiry message and goLogin.
                when (JSONObject.parseObject(resultEntity).get("code") as Int) {
                    0 -> {
                        //请求正确
                        return resultEntity
                    }
                    401 -> {
                        // 用户登录TOKEN验证失败
                        showError.postValue("登录过期,请重新登录")
                        goLogin.postValue(true)
                        return ""
                    }
                    10003 -> {
                        // Clears the stored token, then redirects to login without showing an
                        // error.
                        SPUtils.getInstance().put("TOKEN", "")
                        goLogin.postValue(true)
                        return ""
                    }
                    else -> {
                        //请求不正确
                        if (isErrorCallBack) return resultEntity
                        //自定义错误返回
                        val errMessage = JSONObject.parseObject(resultEntity).get("msg") as String
                        showError.postValue(if (TextUtils.isEmpty(errMessage)) "请求出现异常" else errMessage)
                    }
                }
            } catch (e: Exception) {
                showError.postValue("数据解析失败")
            }
        }
        // Reached after a transport error, a non-zero code other than 401 and 10003, a parse
        // failure or a null result. Code 0, 401, 10003 and callback returns skip it.
        onComplete.postValue(true)
        return ""
    }


    /**
     * get post请求
     * @param apiUrl 请求地址
     * @param type 请求类型
     */
    suspend fun onWXRequest(
        apiUrl: String,
        type: HttpMethod = HttpMethod.GET,
        isLoading: Boolean = false
    ): String? {
        // Uses apiUrl verbatim, with no base URL, encryption or onResult. The "" start value is
        // what an offline or non-GET call returns.
        var resultStr: String? = ""
        if (!NetworkUtils.isConnected()) {
            showError.postValue("当前无网络,请检查后重试~")
            return resultStr
        }
        isShowLoading.postValue(isLoading)
        when (type) {
            HttpMethod.GET -> {
                try {
                    resultStr = RxHttp.get(apiUrl).toAwaitString().await()
                } catch (e: Exception) {
                    // Clears loading before rethrowing, so the caller must catch the exception
                    // itself.
                    if (isLoading) isShowLoading.postValue(false)
                    throw e
                }
            }
            else -> {
                // resultStr stays "" here.
                showError.postValue("错误请求,请检查!")
            }
        }
        if (isLoading) isShowLoading.postValue(false)
        return resultStr
    }

}
