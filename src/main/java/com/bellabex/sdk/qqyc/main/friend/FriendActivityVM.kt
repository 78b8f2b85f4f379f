package com.bellabex.sdk.qqyc.main.friend

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bellabex.kysdk.util.SingleLiveEvent
import com.bellabex.sdk.qqyc.base.BaseViewModel
import com.bellabex.sdk.qqyc.model.ActTeaIntegralRankEntity
import com.bellabex.sdk.qqyc.model.AreasEntity
import com.bellabex.sdk.qqyc.model.BlackListEntity
import com.bellabex.sdk.qqyc.model.ClaimAllRewardsEntity
import com.bellabex.sdk.qqyc.model.EmailListEntity
import com.bellabex.sdk.qqyc.model.FriendApplyEntity
import com.bellabex.sdk.qqyc.model.FriendListEntity
import com.bellabex.sdk.qqyc.model.FriendSearchEntity
import com.bellabex.sdk.qqyc.model.UserInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every request runs in viewModelScope, so clearing this ViewModel cancels any request still in
 * flight, and its handler never runs. Results reach the screen only through the fields below or,
 * for actIntegralRank, a callback.
 */
class FriendActivityVM : BaseViewModel() {

    /**
     * MutableLiveData keeps its latest value and hands it to any observer that subscribes later,
     * for example after a configuration change. The SingleLiveEvent fields are used instead for
     * the action results such as invcheck, blacklist removal, crystal updates and reward claims.
     */
    val userInfoResult = MutableLiveData<UserInfoEntity>()
    val friendSearchResult = MutableLiveData<FriendSearchEntity>()
    val friendApplyResult = MutableLiveData<FriendApplyEntity>()
    val friendListResult = MutableLiveData<FriendListEntity>()
    val invcheckResult = SingleLiveEvent<Int>()
    val friendDelResult = MutableLiveData<String>()
    val groupListResult = MutableLiveData<String>()
    val friendBlacklistUnResult = SingleLiveEvent<Int>()
    val areasListResult = MutableLiveData<AreasEntity>()
    val blackListResult = MutableLiveData<BlackListEntity>()
    val emailListResult = MutableLiveData<EmailListEntity>()
    val applyResult = MutableLiveData<Boolean>()
    val blackResult = MutableLiveData<Boolean>()
    val updateCrystalResult = SingleLiveEvent<Boolean>()
    val setReadEmailResult = MutableLiveData<Boolean>()
    val delReadEmailResult = MutableLiveData<Boolean>()
    val saleCrystalResult = SingleLiveEvent<Boolean>()
    val claimRewardResult = SingleLiveEvent<Boolean>()
    val claimAllRewardsResult = SingleLiveEvent<ClaimAllRewardsEntity>()


    /**
     * 获取地址省市区数据
     */
    fun areasList() {

        // Each call launches its own coroutine with no queueing or de-duplication. Two overlapping
        // calls both hit the server, and their handlers run in the order the replies arrive, not
        // the order of the calls.
        viewModelScope.launch {
            // 调用server请求
            val `result` = onRequest(
                "api/v1/basics/areasList",
                type = HttpMethod.GET
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                areasListResult(result.orEmpty(), this@FriendActivityVM)
            }
        }
    }

    /**
     * 获取个人信息
     */
    fun getUserInfo(userId: String) {

        // No method is given here, so onRequest's default applies, unlike every other request in
        // this class, which names one.
        viewModelScope.launch {
            // 调用server请求
            val `result` = onRequest(
                "api/v1/user/getUserInfo",
                parameter = mutableMapOf(
                    "user_id" to userId
                )
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                postUserInfo(result)
            }
        }
    }

    /**
     * 查询好友
     */
    fun friendFind(parameter: Map<String, Any>) {

        // The reply is handled on Dispatchers.Main so the handler can update LiveData with
        // setValue, which LiveData only allows on the main thread.
        viewModelScope.launch {
            // 调用server请求
            val `result` = onRequest(
                "api/v1/tencentchat/friendfind",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                friendFindResult(result.orEmpty(), this@FriendActivityVM)
            }
        }
    }

    /**
     * 获取好友申请列表
     */
    fun friendApplyList(parameter: Map<String, Any>) {

        viewModelScope.launch {
            // 调用server请求
            val `result` = onRequest(
                "api/v1/tencentchat/friendapplylist",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                friendApplyListResult(result.orEmpty(), this@FriendActivityVM)
            }
        }
    }

    /**
     * 验证好友关系
     */
    fun invCheck(parameter: Map<String, Any>, modelPosition: Int) {

        // modelPosition is captured when the call is made and passed to the handler unchanged. If
        // the list is reordered or shrinks before the reply arrives, the handler still receives
        // the old index.
        viewModelScope.launch {
            // 调用server请求
            val `result` = onRequest(
                "api/v1/tencentchat/invcheck",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                postInvCheck(result, modelPosition)
            }
        }
    }

    /**
     * 获取好友列表
     */
    fun friendList(parameter: Map<String, Any>) {

        viewModelScope.launch {
            // 调用server请求
            val `result` = onRequest(
                "api/v1/tencentchat/friendlist",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                postFriendList(result)
            }
        }
    }

    /**
     * 删除好友
     */
    fun friendDel(parameter: Map<String, Any>) {

        viewModelScope.launch {
            // 调用server请求
            val `result` = onRequest(
                "api/v1/tencentchat/frienddel",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                friendDelResult(result.orEmpty(), this@FriendActivityVM)
            }
        }
    }

    /**
     * 获取黑名单列表
     */
    fun groupList(parameter: Map<String, Any>) {

        // This calls the friendblacklist endpoint and routes its reply to GroupListHandler, which
        // fills groupListResult.
        viewModelScope.launch {
            // 调用server请求
            val `result` = onRequest(
                "api/v1/tencentchat/friendblacklist",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                postGroupList(result)
            }
        }
    }

    /**
     * 移除取消黑名单
     */
    fun friendBlacklistUn(parameter: Map<String, Any>, pos: Int) {

        // pos is captured at call time just like modelPosition in invCheck, so a list change while
        // the request is pending is not reflected in it.
        viewModelScope.launch {
            // 调用server请求
            val `result` = onRequest(
                "api/v1/tencentchat/friendblacklist_un",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                friendBlacklistUnResult(result.orEmpty(), this@FriendActivityVM, pos)
            }
        }
    }

    /**
     * 移除加入黑名单
     */
    fun friendBlacklistPull(parameter: Map<String, Any>) {

        viewModelScope.launch {
            // 调用server请求
            val `result` = onRequest(
                "api/v1/tencentchat/friendblacklist_pull",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                friendBlacklistPullResult(result.orEmpty(), this@FriendActivityVM)
            }
        }
    }

    /**
     * 获取邮件列表信息
     */
    fun getEmailList(parameter: Map<String, Any>) {

        viewModelScope.launch {
            // 调用server请求
            val `result` = onRequest(
                "api/v1/email/getEmailList",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.GET
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                postEmailList(result)
            }
        }
    }

    /**
     * 更新晶石信息
     */
    fun updateCrystalApply(parameter: Map<String, Any>) {

        // The handler also receives the caller's parameter map (onRequest gets a copy). Changing
        // that map after this call can change what the handler sees.
        viewModelScope.launch {
            // 调用server请求
            val `result` = onRequest(
                "api/v1/email/updateCrystalApply",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                postUpdateCrystalApply(result, parameter)
            }
        }
    }

    /**
     * 设置已读邮件
     */
    fun setReadEmail(parameter: Map<String, Any>) {

        viewModelScope.launch {
            // 调用server请求
            val `result` = onRequest(
                "api/v1/email/setReadEmail",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                postSetReadEmail(result)
            }
        }
    }

    /**
     * 获取活动积分排行
     */
    fun actIntegralRank(parameter: Map<String, Any>, onResult: (ActTeaIntegralRankEntity) -> Unit) {

        // This result bypasses the LiveData fields and goes to onResult, which runs on the main
        // thread. If the scope is cancelled first, onResult is never called, so callers must not
        // wait on it.
        viewModelScope.launch {
            // 调用server请求
            val `result` = onRequest(
                "api/v1/rank/getActiveRank",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                actIntegralRankResult(result.orEmpty(), onResult)
            }
        }
    }

    /**
     * 删除已读邮件
     */
    fun deleteReadEmail(parameter: Map<String, Any>) {

        viewModelScope.launch {
            // 调用server请求
            val `result` = onRequest(
                "api/v1/email/deleteReadEmail",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                deleteReadEmailResult(result.orEmpty(), this@FriendActivityVM)
            }
        }
    }

    /**
     * 领取邮件奖励
     */
    fun claimReward(parameter: Map<String, Any>) {

        viewModelScope.launch {
            // 调用server请求
            val `result` = onRequest(
                "api/v1/email/claimReward",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                claimRewardResult(result.orEmpty(), this@FriendActivityVM)
            }
        }
    }

    /**
     * 领取所有邮件奖励
     */
    fun claimAllRewards() {

        // An empty map is sent, so the request carries no filter and the server decides which
        // rewards are covered.
        viewModelScope.launch {
            // 调用server请求
            val `result` = onRequest(
                "api/v1/email/claimAllRewards",
                parameter = mutableMapOf(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                claimAllRewardsResult(result.orEmpty(), this@FriendActivityVM)
            }
        }
    }

    /**
     * 出售晶石
     */
    fun saleCrystal(parameter: Map<String, Any>) {

        viewModelScope.launch {
            // 调用server请求
            val `result` = onRequest(
                "api/v1/crystals/saleCrystal",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                postSaleCrystal(result)
            }
        }
    }

    /**
     * 添加行为事件记录
     */
    fun addActionEventRecord(parameter: Map<String, Any>) {

        // The handler is built without the result, so the response body is dropped here. Callers
        // get no signal of success or failure.
        viewModelScope.launch {
            // 调用server请求
            val `result` = onRequest(
                "api/v1/crystals/addActionEventRecord",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                addActionEventRecordResult()
            }
        }
    }
}
