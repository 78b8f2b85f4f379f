/*
 * Lets tea-circle screens call backend endpoints for areas, user profiles, image upload and chat
 * groups, and observe the outcomes through LiveData fields. Each public method launches a
 * coroutine in viewModelScope and sends its parameters to one endpoint path through onRequest or
 * uploadFile from BaseViewModel. It then switches to Dispatchers.Main and hands the response
 * string to a matching post or check function. Most of these functions also receive the view model
 * itself, so they can reach the fields declared at the top of the class. groupprice instead passes
 * a callback, and groupAddPayInfo returns the raw string, so no method reads state left by
 * another.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bellabex.kysdk.util.SingleLiveEvent
import com.bellabex.sdk.qqyc.base.BaseViewModel
import com.bellabex.sdk.qqyc.model.AreasEntity
import com.bellabex.sdk.qqyc.model.FriendApplyEntity
import com.bellabex.sdk.qqyc.model.GroupApplyListEntity
import com.bellabex.sdk.qqyc.model.GroupInfoEntity
import com.bellabex.sdk.qqyc.model.GroupListEntity
import com.bellabex.sdk.qqyc.model.GroupPriceEntity
import com.bellabex.sdk.qqyc.model.GroupUsersListEntity
import com.bellabex.sdk.qqyc.model.OtherUserInfoEntity
import com.bellabex.sdk.qqyc.model.UpdateFileEntity
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TeaCircleActivityVM : BaseViewModel() {

    val areasListResult = SingleLiveEvent<AreasEntity>()


    /**
     * Plain MutableLiveData fields like this keep their last value, so an observer that attaches
     * later still receives it; this differs from the fields typed as SingleLiveEvent.
     */
    val userInfoResult = MutableLiveData<UserInfoEntity>()
    val otherUserInfoResult = MutableLiveData<OtherUserInfoEntity>()

    val groupListResult = MutableLiveData<GroupListEntity>()  //群列表
    val groupAddResult = SingleLiveEvent<Boolean>()  //群加入
    val groupupResult = SingleLiveEvent<Boolean>()  //群编辑
    val groupinvitResult = MutableLiveData<Int>()  //邀请加入
    val outGroupResult = SingleLiveEvent<Boolean>()  //退出群
    /**
     * This is a MutableLiveData rather than a SingleLiveEvent, which matches its "permanent" note:
     * the last value stays available to each new observer.
     */
    val groupUpdateResult = MutableLiveData<Boolean>() //群聊有没有更新 永久
    val applyResult = MutableLiveData<FriendApplyEntity.Data.Data.Applyuser>()
    val invcheckResult = SingleLiveEvent<Int>() //审核

    val groupApplyListResult = SingleLiveEvent<GroupApplyListEntity>() //申请列表
    val groupInfoResult = SingleLiveEvent<GroupInfoEntity>() //群信息
    val groupUsersResult = SingleLiveEvent<GroupUsersListEntity>() //群成员
    val filterResult = MutableLiveData<Int>()


    val uploadImgResult = SingleLiveEvent<UpdateFileEntity>()



    //筛选地区
    fun areasList() {
        viewModelScope.launch {
            // This is the only call that names HttpMethod.GET. getUserInfo and getOtherUserInfo
            // rely on onRequest's default method, and the group calls pass HttpMethod.POST
            // positionally.
            val resultStr = onRequest("api/v1/basics/areasList", type = HttpMethod.GET)
            // orEmpty turns a null response into an empty string before handing it on.
            // this@TeaCircleActivityVM is needed because inside withContext the plain this is the
            // coroutine scope, not the view model.
            withContext(Dispatchers.Main) { postAreasList(resultStr.orEmpty(), this@TeaCircleActivityVM) }
        }
    }

    fun getUserInfo(userId: String) {
        viewModelScope.launch {
            // A LinkedHashMap keeps the parameters in insertion order; here only user_id is sent.
            val par = LinkedHashMap<String, Any>()
            par["user_id"] = userId
            val resultStr = onRequest("api/v1/user/getUserInfo", par)
            withContext(Dispatchers.Main) { postUserInfo(resultStr.orEmpty(), this@TeaCircleActivityVM) }
        }
    }

    fun getOtherUserInfo(userId: String) {
        viewModelScope.launch {
            val par = LinkedHashMap<String, Any>()
            par["user_id"] = userId
            val resultStr = onRequest("api/v1/user/getOtherUser", par)
            withContext(Dispatchers.Main) { postOtherUserInfo(resultStr.orEmpty(), this@TeaCircleActivityVM) }
        }
    }

    fun uploadImg(file: String) {
        viewModelScope.launch {
            val resultStr = uploadFile("api/v1/basics/uploadImg", file)
            // The upload response goes to postUploadImg without orEmpty, so a null result reaches
            // it unchanged.
            withContext(Dispatchers.Main) { postUploadImg(resultStr) }
        }
    }


    fun grouplist(parameter: MutableMap<String, Any>){
        viewModelScope.launch {
            val resultStr = onRequest("api/v1/tencentchat/grouplist", parameter,HttpMethod.POST)
            withContext(Dispatchers.Main) { postGroupList(resultStr.orEmpty(), this@TeaCircleActivityVM) }
        }
    }

    //邀请加入 审核
    fun groupAdd(parameter: MutableMap<String, Any>){
        viewModelScope.launch {
            val resultStr = onRequest("api/v1/tencentchat/groupadd", parameter,HttpMethod.POST)
            withContext(Dispatchers.Main) { postGroupAdd(resultStr.orEmpty(), this@TeaCircleActivityVM) }
        }
    }

    /**
     * Posts to the same endpoint as groupAdd but returns the raw response instead of passing it to
     * postGroupAdd, so groupAddResult is not set here; the caller must call it from a coroutine
     * and parse the string itself.
     */
    suspend fun groupAddPayInfo(parameter: MutableMap<String, Any>): String {
         return onRequest("api/v1/tencentchat/groupadd", parameter,HttpMethod.POST).orEmpty()
    }

    //创建修改群信息
    fun groupup(parameter: MutableMap<String, Any>){
        viewModelScope.launch {
            val resultStr = onRequest("api/v1/tencentchat/groupup", parameter,HttpMethod.POST)
            withContext(Dispatchers.Main) { postGroupUp(resultStr.orEmpty(), this@TeaCircleActivityVM) }
        }
    }


    //邀请群成员
    fun groupinvit(parameter: MutableMap<String, Any>,checkType: Int?){
        // checkType may be null and is handed to postGroupInvit as it is.
        viewModelScope.launch {
            // The caller's map is sent as given; checkType is never part of the request body.
            val resultStr = onRequest("api/v1/tencentchat/groupinvit", parameter,HttpMethod.POST)
            withContext(Dispatchers.Main) { postGroupInvit(resultStr.orEmpty(), this@TeaCircleActivityVM, checkType) }
        }
    }

    //退群
    fun outGroup(parameter: MutableMap<String, Any>){
        viewModelScope.launch {
            val resultStr = onRequest("api/v1/tencentchat/groupuserdel", parameter,HttpMethod.POST)
            // The groupuserdel response is passed without orEmpty, so postOutGroup may receive
            // null. It also gets no reference to the view model.
            withContext(Dispatchers.Main) { postOutGroup(resultStr) }
        }
    }


    //入群申请列表
    fun groupapplylist(parameter: MutableMap<String, Any>){
        viewModelScope.launch {
            val resultStr = onRequest("api/v1/tencentchat/groupapplylist", parameter,HttpMethod.POST)
            withContext(Dispatchers.Main) { postGroupApplyList(resultStr.orEmpty(), this@TeaCircleActivityVM) }
        }
    }

    //群信息
    fun groupInfo(parameter: MutableMap<String, Any>){
        viewModelScope.launch {
            val resultStr = onRequest("api/v1/tencentchat/groupInfo", parameter,HttpMethod.POST)
            withContext(Dispatchers.Main) { postGroupInfo(resultStr.orEmpty(), this@TeaCircleActivityVM) }
        }
    }

    //群成员
    fun groupusers(parameter: MutableMap<String, Any>){
        viewModelScope.launch {
            val resultStr = onRequest("api/v1/tencentchat/groupusers", parameter,HttpMethod.POST)
            // As in outGroup, the response is handed over as it is, possibly null, and without the
            // view model.
            withContext(Dispatchers.Main) { postGroupUsers(resultStr) }
        }
    }

    //入群申请已阅
    fun groupnotifyread(parameter: MutableMap<String, Any>){
        viewModelScope.launch {
            val resultStr = onRequest("api/v1/tencentchat/groupnotifyread", parameter,HttpMethod.POST)
            // checkGroupNotifyRead gets only the response text. No field of this class is passed
            // to it.
            withContext(Dispatchers.Main) { checkGroupNotifyRead(resultStr.orEmpty()) }
        }
    }

    /**
     * modelPosition is not sent to the server. It is carried along to postInvCheck with the raw,
     * possibly null response, so the handler can relate the answer to the caller's item position.
     */
    fun invCheck(parameter: MutableMap<String, Any>,modelPosition:Int){
        viewModelScope.launch {
            val resultStr = onRequest("api/v1/tencentchat/invcheck", parameter,HttpMethod.POST)
            withContext(Dispatchers.Main) { postInvCheck(resultStr, modelPosition) }
        }
    }

    fun groupprice(onResult:((GroupPriceEntity)->Unit)){
        viewModelScope.launch {
            // The price request takes no parameters, so an empty map is posted.
            val parameter = LinkedHashMap<String, Any>()
            val resultStr = onRequest("api/v1/tencentchat/groupprice", parameter,HttpMethod.POST)
            // The price result goes to postGroupPrice together with the caller's onResult rather
            // than to a LiveData field, and it does so on the main dispatcher.
            withContext(Dispatchers.Main) { postGroupPrice(resultStr.orEmpty(), onResult) }
        }
    }
}
