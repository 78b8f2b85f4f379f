package com.bellabex.sdk.qqyc.main.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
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
 * Each request runs in viewModelScope, so it is cancelled when this ViewModel is cleared, and its
 * handler then never runs.
 */
class MineActivityVM : BaseViewModel() {

    /**
     * There is one holder per call, so an observer of one result is not notified by another call
     * finishing.
     */
    val userInfoResult = MutableLiveData<UserInfoEntity>()
    val upUserInfoResult = MutableLiveData<UserInfoEntity>()
    val addressListResult = MutableLiveData<AddressListEntity>()
    val uploadImgResult = MutableLiveData<UpdateFileEntity>()
    val setDefaultAddressResult = MutableLiveData<Boolean>()
    val delAddressResult = MutableLiveData<Boolean>()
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
        // The network call suspends off the main thread before any handler code runs, so the
        // handler always sees the finished response.
        viewModelScope.launch {
            val resultJson = onRequest("api/v1/user/getCode", parameter)
            // The callback is invoked on the main thread, so the caller may touch views in
            // onResult without switching threads.
            withContext(Dispatchers.Main){
                sendDecodeResult(resultJson,onResult)
            }
        }
    }


    /* 获取用户信息 */
    fun getUserInfo(userId: String) {
        viewModelScope.launch {
            // The map is built here from userId alone, so no other field can be sent with this
            // call.
            val resultJson = onRequest("api/v1/user/getUserInfo", mutableMapOf("user_id" to userId))
            // The switch to Main comes after the request, so a slow response blocks only this
            // coroutine and never the UI thread.
            withContext(Dispatchers.Main) {
                onGetUserInfo(resultJson)
            }
        }
    }

    /* 更新用户信息 */
    fun updateUserInfo(parameter: MutableMap<String, Any>) {
        viewModelScope.launch {
            val resultJson = onRequest("api/v1/user/update", parameter, type = HttpMethod.POST)
            withContext(Dispatchers.Main) {
                postUpdateUserInfoResult(resultJson)
            }
        }
    }

    /* 获取地址列表 */
    fun getAddressList(parameter: MutableMap<String, Any>) {
        viewModelScope.launch {
            // The method is left to onRequest's default, as in sendDecode and getUserInfo, while
            // getAddressDetail and getOrderList pass GET explicitly.
            val resultJson = onRequest(
                apiUrl = "api/v1/user/addressList",
                parameter = parameter,
            )
            withContext(Dispatchers.Main) {
                onGetAddressList(resultJson)
            }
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
                postSetDefaultAddressResult(resultJson)
            }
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

    /* 获取省市区 */
    fun areasList() {
        // There is no body here: the call takes no parameters, so repeat calls send the same
        // request.
        viewModelScope.launch {
            val resultJson = onRequest(
                apiUrl = "api/v1/basics/areasList",
                type = HttpMethod.GET
            )
            withContext(Dispatchers.Main) {
                onAreasList(resultJson)
            }
        }
    }

    /* 获取订单列表 */
    fun getOrderList(parameter: MutableMap<String, Any>) {
        viewModelScope.launch {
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

    /* 更新订单地址 */
    fun updateOrderAddress(parameter: MutableMap<String, Any>) {
        viewModelScope.launch {
            val resultJson = onRequest(
                apiUrl = "api/v1/user/updateOrderAddress",
                parameter = parameter,
                type = HttpMethod.POST
            )
            withContext(Dispatchers.Main) {
                postUpdateOrderAddressResult(resultJson)
            }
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



    /* 上传图片 */
    fun uploadImg(file: String) {
        viewModelScope.launch {
            // The file is passed as a String and goes through uploadFile rather than onRequest, so
            // it does not take the request map or the method used by the other calls.
            val resultJson = uploadFile(
                apipath = "api/v1/basics/uploadImg",
                file = file
            )
            withContext(Dispatchers.Main) {
                postUploadImgResult(resultJson)
            }
        }
    }

}
