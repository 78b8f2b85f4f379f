/*
 * Runs the network calls behind the user area: verification codes, the profile, addresses,
 * regions, orders and image upload. Each public method launches a coroutine in viewModelScope and
 * sends its request through the inherited onRequest or uploadFile helper. It then switches to the
 * main dispatcher and hands the raw response string to a private handler. A handler ignores a null
 * or empty string; otherwise it either parses the JSON with fastjson into an entity or posts true
 * to the LiveData field that the screen observes. The calls share no state beyond these result
 * fields and need no particular order, though addAddress and editAddress report into the same
 * field.
 */
package com.bellabex.sdk.qqyc.main.mine

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.base.BaseViewModel
import com.bellabex.sdk.qqyc.model.AddressDetailEntity
import com.bellabex.sdk.qqyc.model.AddressListEntity
import com.bellabex.sdk.qqyc.model.AreasEntity
import com.bellabex.sdk.qqyc.model.OrderDetailEntity
import com.bellabex.sdk.qqyc.model.OrderListEntity
import com.bellabex.sdk.qqyc.model.UpdateFileEntity
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each LiveData below is written only by its matching handler. If two values are posted before the
 * main thread runs, observers receive only the later one.
 */
class MineActivityVM : BaseViewModel() {

    val userInfoResult = MutableLiveData<UserInfoEntity>()
    /**
     * This is kept apart from userInfoResult although the type is the same, so a screen can tell a
     * fresh profile load from the echo of an update.
     */
    val upUserInfoResult = MutableLiveData<UserInfoEntity>()
    val addressListResult = MutableLiveData<AddressListEntity>()
    val uploadImgResult = MutableLiveData<UpdateFileEntity>()
    /**
     * All Boolean results here are only ever posted as true. A request that returns an empty
     * result leaves the field untouched, so observers hear of success only.
     */
    val setDefaultAddressResult = MutableLiveData<Boolean>()
    val delAddressResult = MutableLiveData<Boolean>()
    /**
     * Both addAddress and editAddress post here, so an observer cannot tell which of the two calls
     * succeeded.
     */
    val editAddressResult = MutableLiveData<Boolean>()
    val getAddressDetailResult = MutableLiveData<AddressDetailEntity>()
    val areasListResult = MutableLiveData<AreasEntity>()
    val orderListResult = MutableLiveData<OrderListEntity>()
    val cancelOrderResult = MutableLiveData<Boolean>()
    val confirmOrderResult = MutableLiveData<Boolean>()
    val updateOrderAddressResult = MutableLiveData<Boolean>()
    val orderDetailResult = MutableLiveData<OrderDetailEntity>()

    /* 发送验证码 */
    fun sendDecode(parameter: MutableMap<String,Any>,onResult:(Boolean)->Unit) {
        // The coroutine is tied to the ViewModel, so clearing the ViewModel cancels it, and the
        // callback or handler then never runs.
        viewModelScope.launch {
            val resultJson = onRequest("api/v1/user/getCode", parameter)
            // The handler runs on the main thread, but the postValue calls inside it still deliver
            // asynchronously, on a later pass of the main loop.
            withContext(Dispatchers.Main){
                onSendDecode(resultJson,onResult)
            }
        }
    }

    /**
     * The callback is only ever called with true. When the result is empty it is not called at
     * all, so a caller waiting for false never hears back.
     */
    private fun onSendDecode(resultStr: String?, onResult: (Boolean) -> Unit) {
        if (!TextUtils.isEmpty(resultStr)) {
            onResult(true)
        }
    }


    /* 获取用户信息 */
    fun getUserInfo(userId: String) {
        viewModelScope.launch {
            // The user id is wrapped into a single-entry map; for example, getUserInfo("42") sends
            // {"user_id": "42"}.
            val resultJson = onRequest("api/v1/user/getUserInfo", mutableMapOf("user_id" to userId))
            withContext(Dispatchers.Main) {
                onGetUserInfo(resultJson)
            }
        }
    }

    private fun onGetUserInfo(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // fastjson maps the JSON fields of the response onto UserInfoEntity before the entity
            // is posted.
            userInfoResult.postValue(JSONObject.parseObject(resultStr, UserInfoEntity::class.java))
        }
    }

    /* 更新用户信息 */
    fun updateUserInfo(parameter: MutableMap<String, Any>) {
        viewModelScope.launch {
            // The profile update goes out as POST. Its response is parsed as a full
            // UserInfoEntity, not just a flag.
            val resultJson = onRequest("api/v1/user/update", parameter, type = HttpMethod.POST)
            withContext(Dispatchers.Main) {
                onUpdateUserInfo(resultJson)
            }
        }
    }

    private fun onUpdateUserInfo(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            upUserInfoResult.postValue(JSONObject.parseObject(resultStr, UserInfoEntity::class.java))
        }
    }

    /* 获取地址列表 */
    fun getAddressList(parameter: MutableMap<String, Any>) {
        viewModelScope.launch {
            // No type argument is passed here, so the request uses whatever default method
            // onRequest declares.
            val resultJson = onRequest(
                apiUrl = "api/v1/user/addressList",
                parameter = parameter,
            )
            withContext(Dispatchers.Main) {
                onGetAddressList(resultJson)
            }
        }
    }

    private fun onGetAddressList(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // The whole response string is parsed as one AddressListEntity, and the caller's
            // parameter map decides which slice of the list comes back.
            addressListResult.postValue(JSONObject.parseObject(resultStr, AddressListEntity::class.java))
        }
    }

    /* 设置默认地址 */
    fun setDefaultAddress(parameter: MutableMap<String, Any>) {
        viewModelScope.launch {
            val resultJson = onRequest(
                apiUrl = "api/v1/user/setDefaultAddress",
                parameter = parameter,
                type = HttpMethod.POST
            )
            withContext(Dispatchers.Main) {
                onSetDefaultAddress(resultJson)
            }
        }
    }

    private fun onSetDefaultAddress(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // Only the fact of success is posted; the response body itself is discarded.
            setDefaultAddressResult.postValue(true)
        }
    }

    /* 删除地址 */
    fun delAddress(parameter: MutableMap<String, Any>) {
        viewModelScope.launch {
            val resultJson = onRequest(
                apiUrl = "api/v1/user/delAddress",
                parameter = parameter,
                type = HttpMethod.POST
            )
            withContext(Dispatchers.Main) {
                onDelAddress(resultJson)
            }
        }
    }

    private fun onDelAddress(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // Screens watching this field learn only that some deletion succeeded, not which
            // address was removed.
            delAddressResult.postValue(true)
        }
    }

    /* 添加地址 */
    fun addAddress(parameter: MutableMap<String, Any>) {
        viewModelScope.launch {
            val resultJson = onRequest(
                apiUrl = "api/v1/user/addAddress",
                parameter = parameter,
                type = HttpMethod.POST
            )
            withContext(Dispatchers.Main) {
                onAddAddress(resultJson)
            }
        }
    }

    private fun onAddAddress(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // A successful add reports through editAddressResult, the same field that editAddress
            // uses.
            editAddressResult.postValue(true)
        }
    }

    /* 编辑地址 */
    fun editAddress(parameter: MutableMap<String, Any>) {
        viewModelScope.launch {
            val resultJson = onRequest(
                apiUrl = "api/v1/user/editAddress",
                parameter = parameter,
                type = HttpMethod.POST
            )
            withContext(Dispatchers.Main) {
                onEditAddress(resultJson)
            }
        }
    }

    private fun onEditAddress(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // This is the same field as in onAddAddress, so one observer handles both outcomes.
            editAddressResult.postValue(true)
        }
    }

    /* 获取地址详情 */
    fun getAddressDetail(parameter: MutableMap<String, Any>) {
        viewModelScope.launch {
            val resultJson = onRequest(
                apiUrl = "api/v1/user/addressDetail",
                parameter = parameter,
                type = HttpMethod.GET
            )
            withContext(Dispatchers.Main) {
                onGetAddressDetail(resultJson)
            }
        }
    }

    private fun onGetAddressDetail(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // The parsed detail is posted to its own field, separate from the list result.
            getAddressDetailResult.postValue(JSONObject.parseObject(resultStr, AddressDetailEntity::class.java))
        }
    }

    /* 获取省市区 */
    fun areasList() {
        viewModelScope.launch {
            // No parameter map is given, so the request carries only what onRequest sends by
            // default.
            val resultJson = onRequest(
                apiUrl = "api/v1/basics/areasList",
                type = HttpMethod.GET
            )
            withContext(Dispatchers.Main) {
                onAreasList(resultJson)
            }
        }
    }

    private fun onAreasList(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            areasListResult.postValue(JSONObject.parseObject(resultStr, AreasEntity::class.java))
        }
    }

    /* 获取订单列表 */
    fun getOrderList(parameter: MutableMap<String, Any>) {
        viewModelScope.launch {
            // The caller's map supplies the query fields, and the order list is fetched with GET.
            val resultJson = onRequest(
                apiUrl = "api/v1/user/getOrder",
                parameter = parameter,
                type = HttpMethod.GET
            )
            withContext(Dispatchers.Main) {
                onGetOrderList(resultJson)
            }
        }
    }

    private fun onGetOrderList(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // The response is parsed into OrderListEntity, and observers replace their view with
            // it.
            orderListResult.postValue(JSONObject.parseObject(resultStr, OrderListEntity::class.java))
        }
    }

    /* 取消订单 */
    fun cancelOrder(parameter: MutableMap<String, Any>) {
        viewModelScope.launch {
            val resultJson = onRequest(
                apiUrl = "api/v1/user/cancelOrder",
                parameter = parameter,
                type = HttpMethod.POST
            )
            withContext(Dispatchers.Main) {
                onCancelOrder(resultJson)
            }
        }
    }

    private fun onCancelOrder(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // Only true is posted, so an observer cannot see a failed cancellation through this
            // field.
            cancelOrderResult.postValue(true)
        }
    }

    /* 确认订单 */
    fun confirmOrder(parameter: MutableMap<String, Any>) {
        viewModelScope.launch {
            val resultJson = onRequest(
                apiUrl = "api/v1/user/confirmOrder",
                parameter = parameter,
                type = HttpMethod.POST
            )
            withContext(Dispatchers.Main) {
                onConfirmOrder(resultJson)
            }
        }
    }

    private fun onConfirmOrder(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // The body of a successful confirm response is not read; only true is posted.
            confirmOrderResult.postValue(true)
        }
    }

    /* 更新订单地址 */
    fun updateOrderAddress(parameter: MutableMap<String, Any>) {
        viewModelScope.launch {
            val resultJson = onRequest(
                apiUrl = "api/v1/user/updateOrderAddress",
                parameter = parameter,
                type = HttpMethod.POST
            )
            withContext(Dispatchers.Main) {
                onUpdateOrderAddress(resultJson)
            }
        }
    }

    private fun onUpdateOrderAddress(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // Success is posted as true; the new address itself is not echoed back here.
            updateOrderAddressResult.postValue(true)
        }
    }

    /* 获取订单详情 */
    fun getOrderDetail(parameter: MutableMap<String, Any>) {
        viewModelScope.launch {
            val resultJson = onRequest(
                apiUrl = "api/v1/user/getOrderDetail",
                parameter = parameter,
                type = HttpMethod.GET
            )
            withContext(Dispatchers.Main) {
                onGetOrderDetail(resultJson)
            }
        }
    }

    private fun onGetOrderDetail(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // The order detail goes to its own field, so it does not disturb an observer of the
            // order list.
            orderDetailResult.postValue(JSONObject.parseObject(resultStr, OrderDetailEntity::class.java))
        }
    }



    /* 上传图片 */
    fun uploadImg(file: String) {
        viewModelScope.launch {
            // The upload goes through uploadFile instead of onRequest. It takes the file argument
            // as a string and sends no parameter map.
            val resultJson = uploadFile(
                apipath = "api/v1/basics/uploadImg",
                file = file
            )
            withContext(Dispatchers.Main) {
                onUploadImg(resultJson)
            }
        }
    }

    private fun onUploadImg(resultStr: String?) {
        // The response string is passed straight to fastjson as UpdateFileEntity and the result is
        // posted to uploadImgResult.
        uploadImgResult.postValue(JSONObject.parseObject(resultStr, UpdateFileEntity::class.java))
    }

}
