/*
 * Loads tea-room, activity-room, backpack, ranking and user data for a tea shop screen by calling
 * backend paths through the inherited onRequest, always inside viewModelScope so requests stop
 * when the ViewModel is cleared. Each response string is parsed with fastjson into its entity on
 * the main dispatcher. Results reach the UI in one of two ways: some methods post to LiveData
 * fields that observers keep reading, and others call a one-shot callback. A null or empty
 * response delivers nothing at all. The two suspend methods return the raw response text instead,
 * and the caller does the parsing.
 */
package com.bellabex.sdk.qqyc.main.teashop

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SPUtils
import com.bellabex.kysdk.util.SingleLiveEvent
import com.bellabex.sdk.qqyc.base.BaseViewModel
import com.bellabex.sdk.qqyc.model.ActTeaIntegralRankEntity
import com.bellabex.sdk.qqyc.model.ActiveRoomDetailEntity
import com.bellabex.sdk.qqyc.model.ActiveRoomsEntity
import com.bellabex.sdk.qqyc.model.CreateActiveBaseHzEntity
import com.bellabex.sdk.qqyc.model.PacksacksListEntity
import com.bellabex.sdk.qqyc.model.PayInfoEntity
import com.bellabex.sdk.qqyc.model.TeaRoomEntityV2
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TeaShopActivityVM : BaseViewModel() {
    /**
     * Each LiveData below holds the latest parsed result of its matching fetch method, and
     * observers registered later still receive that last value.
     */
    val userInfoResult=MutableLiveData<UserInfoEntity>()
    val teaRoomResult=MutableLiveData<TeaRoomEntityV2>()
    val buyHzResult=MutableLiveData<PayInfoEntity>()
    val activeRoomsResult=MutableLiveData<ActiveRoomsEntity>()
    val goPayResult=SingleLiveEvent<Boolean>()
    fun getUserInfo(userId:String){
        viewModelScope.launch {
            val params = mutableMapOf<String, Any>(
                "user_id" to userId
            )
            val resultStr = onRequest("api/v1/user/getUserInfo", params)
            withContext(Dispatchers.Main){
                // TextUtils.isEmpty covers both null and "", so a failed or empty request leaves
                // the previous LiveData value in place.
                if (!TextUtils.isEmpty(resultStr)) {
                    userInfoResult.postValue(JSONObject.parseObject(resultStr, UserInfoEntity::class.java))
                }
            }
        }
    }

    fun getTeaRoomList(parameter:MutableMap<String,Any>){
        viewModelScope.launch {
            val resultStr = onRequest("api/v2/game/getTeaRoomListV2", parameter)
            withContext(Dispatchers.Main){
                if (!TextUtils.isEmpty(resultStr)) {
                    teaRoomResult.postValue(JSONObject.parseObject(resultStr, TeaRoomEntityV2::class.java))
                }
            }
        }
    }

    /**
     * Callback variants keep no state, so if the response is empty the caller's lambda is never
     * invoked and no value is cached for later.
     */
    fun getPacksacks(parameter:MutableMap<String,Any>,onResult:(PacksacksListEntity)->Unit){
        viewModelScope.launch {
            val resultStr = onRequest("api/v1/user/getPacksacks", parameter)
            withContext(Dispatchers.Main){
                if (!TextUtils.isEmpty(resultStr)) {
                    onResult(JSONObject.parseObject(resultStr, PacksacksListEntity::class.java))
                }
            }
        }
    }

    fun createActiveBaseHz(parameter:MutableMap<String,Any>,onResult:(CreateActiveBaseHzEntity)->Unit){
        viewModelScope.launch {
            val resultStr = onRequest("api/v1/game/createActiveBaseHz", parameter,type = HttpMethod.POST)
            withContext(Dispatchers.Main){
                if (!TextUtils.isEmpty(resultStr)) {
                    onResult(JSONObject.parseObject(resultStr, CreateActiveBaseHzEntity::class.java))
                }
            }
        }
    }

    fun getActiveRooms(parameter:MutableMap<String,Any>){
        viewModelScope.launch {
            val resultStr = onRequest("api/v1/game/getActiveRooms", parameter)
            withContext(Dispatchers.Main){
                if (!TextUtils.isEmpty(resultStr)) {
                    activeRoomsResult.postValue(JSONObject.parseObject(resultStr, ActiveRoomsEntity::class.java))
                }
            }
        }
    }

    fun getActiveRoomDetail(parameter:MutableMap<String,Any>,onResult:(ActiveRoomDetailEntity)->Unit){
        viewModelScope.launch {
            val resultStr = onRequest("api/v1/game/getActiveRoomDetail", parameter)
            withContext(Dispatchers.Main){
                if (!TextUtils.isEmpty(resultStr)) {
                    onResult(JSONObject.parseObject(resultStr, ActiveRoomDetailEntity::class.java))
                }
            }
        }
    }

    fun actIntegralRank(parameter:MutableMap<String,Any>,onResult: (ActTeaIntegralRankEntity) -> Unit){
        viewModelScope.launch {
            val resultStr = onRequest("api/v1/rank/getActiveRank", parameter,type = HttpMethod.POST)
            withContext(Dispatchers.Main){
                if (!TextUtils.isEmpty(resultStr)) {
                    onResult(JSONObject.parseObject(resultStr, ActTeaIntegralRankEntity::class.java))
                }
            }
        }
    }

    /**
     * Only a parsed code of 0 or 1 triggers a callback; any other code invokes neither onResult
     * nor onError. The cast of "code" to Int throws if the field is missing or holds a non-integer
     * value.
     */
    fun chekActPassword(parameter:MutableMap<String,Any>,onResult:()->Unit,onError:(String)->Unit){
        viewModelScope.launch {
            val resultStr = onRequest("api/v1/game/chekPassword", parameter,type = HttpMethod.POST, isErrorCallBack = true, isLoading = false)
            withContext(Dispatchers.Main){
                if (!TextUtils.isEmpty(resultStr)) {
                    // code 0: password accepted, code 1: rejected with a message
                    when(JSONObject.parseObject(resultStr).get("code") as Int){
                        0->{
                            onResult()
                        }
                        1->{
                            // The response is parsed a second time here to read the message, and a
                            // missing "msg" makes this cast throw.
                            val msg=JSONObject.parseObject(resultStr).get("msg") as String
                            onError(msg)
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts a null response to "", so callers must check for an empty string rather than null
     * before parsing.
     */
    suspend fun createActiveRoom(parameter:MutableMap<String,Any>):String{
        return onRequest("api/v1/game/createActiveRoom", parameter,type = HttpMethod.POST) ?: ""
    }

    /**
     * Every argument except sceneRoomId has a default, so callers can omit the payment method,
     * amount and hz, which are then sent as 0.
     */
    suspend fun payTicket(sceneRoomId:String,pay_method:Int=0,money:Double=0.0,
                          hz:Int=0):String{
        // The user id comes from the stored "USERID" preference rather than a parameter, so a user
        // must already be saved before calling. A null response is returned as "".
        return onRequest("api/v1/game/payTicket", mutableMapOf(
            "user_id" to SPUtils.getInstance().getString("USERID"),
            "tea_room_id" to sceneRoomId,
            "pay_method" to pay_method,
            "money" to BigDecimal.valueOf(money).setScale(2,RoundingMode.HALF_UP).toDouble(),
            "hz" to hz
        ),type = HttpMethod.POST) ?: ""
    }


}
