/*
 * Loads mall data and submits two kinds of purchase through the base view model's onRequest, then
 * exposes each parsed result as LiveData. Every method launches a coroutine in viewModelScope,
 * awaits the response string, switches to the main dispatcher, drops empty responses and parses
 * the rest with fastjson into the type its LiveData holds. The calls are independent, and each one
 * writes only its own LiveData.
 */
package com.bellabex.sdk.qqyc.main.mall

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.base.BaseViewModel
import com.bellabex.sdk.qqyc.model.GoodListEntity
import com.bellabex.sdk.qqyc.model.MallCategoryEntity
import com.bellabex.sdk.qqyc.model.PackageListEntity
import com.bellabex.sdk.qqyc.model.PayInfoEntity
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MallActivityVM : BaseViewModel() {

    /**
     * Only a non-empty response is posted, so an empty one leaves the previous value and observers
     * get no emission.
     */
    val userInfoResult = MutableLiveData<UserInfoEntity>()

    val categoryResult = MutableLiveData<MallCategoryEntity>()

    val goodsResult = MutableLiveData<GoodListEntity>()

    val packageResult = MutableLiveData<PackageListEntity>()

    /**
     * Both purchases parse into PayInfoEntity but post to separate LiveData, so an observer can
     * tell which purchase the payment info came from.
     */
    val buyHzResult = MutableLiveData<PayInfoEntity>()

    val buyGoodResult = MutableLiveData<PayInfoEntity>()


    /**
     * 获取用户信息
     */
    fun getUserInfo(userId: String) {
        // Unlike the other requests, this one builds its own map, sending only the given id under
        // user_id.
        val params = mutableMapOf<String, Any>()
        params["user_id"] = userId
        viewModelScope.launch {
            val executResult = onRequest("api/v1/user/getUserInfo", params)
            withContext(Dispatchers.Main) {
                // TextUtils.isEmpty is true for both null and "", so neither is parsed or posted.
                if (TextUtils.isEmpty(executResult)) {
                    return@withContext
                }
                userInfoResult.postValue(JSONObject.parseObject(executResult, UserInfoEntity::class.java))
            }
        }
    }

    /**
     * 获取商城分类
     */
    fun getCategoryList(parameter: Map<String, Any>) {
        viewModelScope.launch {
            // toMutableMap copies the caller's map, so anything onRequest does to its parameters
            // leaves the caller's map unchanged.
            val executResult = onRequest("api/v1/shop/categoryList", parameter.toMutableMap())
            withContext(Dispatchers.Main) {
                if (TextUtils.isEmpty(executResult)) {
                    return@withContext
                }
                categoryResult.postValue(JSONObject.parseObject(executResult, MallCategoryEntity::class.java))
            }
        }
    }

    /**
     * 获取商品列表
     */
    fun getGoodsList(parameter: Map<String, Any>) {
        viewModelScope.launch {
            val executResult = onRequest("api/v1/shop/goodsList", parameter.toMutableMap())
            withContext(Dispatchers.Main) {
                if (TextUtils.isEmpty(executResult)) {
                    return@withContext
                }
                goodsResult.postValue(JSONObject.parseObject(executResult, GoodListEntity::class.java))
            }
        }
    }

    /**
     * 获取套餐列表
     */
    fun getPackageList(parameter: Map<String, Any>) {
        viewModelScope.launch {
            // No method argument is passed, so onRequest's default method applies, unlike the two
            // purchase calls below.
            val executResult = onRequest("api/v1/basics/packageList", parameter.toMutableMap())
            withContext(Dispatchers.Main) {
                if (TextUtils.isEmpty(executResult)) {
                    return@withContext
                }
                packageResult.postValue(JSONObject.parseObject(executResult, PackageListEntity::class.java))
            }
        }
    }

    /**
     * 购买 Hz
     */
    fun buyHz(parameter: Map<String, Any>) {
        viewModelScope.launch {
            val executResult = onRequest("api/v1/user/buyHz", parameter.toMutableMap(), HttpMethod.POST)
            withContext(Dispatchers.Main) {
                if (TextUtils.isEmpty(executResult)) {
                    return@withContext
                }
                buyHzResult.postValue(JSONObject.parseObject(executResult, PayInfoEntity::class.java))
            }
        }
    }

    /**
     * 购买商品
     */
    fun buyGood(parameter: Map<String, Any>) {
        viewModelScope.launch {
            // Goods purchases go to a v2 mall endpoint, while Hz purchases use a v1 user endpoint.
            val executResult = onRequest("api/v2/mall/buyMall", parameter.toMutableMap(), HttpMethod.POST)
            withContext(Dispatchers.Main) {
                if (TextUtils.isEmpty(executResult)) {
                    return@withContext
                }
                buyGoodResult.postValue(JSONObject.parseObject(executResult, PayInfoEntity::class.java))
            }
        }
    }
}
