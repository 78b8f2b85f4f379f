/*
 * Backs the friend, blacklist, mail, crystal and ranking screens with one request pattern per
 * server endpoint. Each public method launches a coroutine in viewModelScope, awaits onRequest
 * from BaseViewModel with an endpoint path and its parameters, then switches to the main
 * dispatcher and calls a matching private handler. Handlers that receive the reply do nothing when
 * it is null or empty; otherwise they either parse it with fastjson into a model class or publish
 * a fixed value, such as true or a position the caller supplied. Most results reach the UI through
 * the fields declared at the top, but actIntegralRank calls a callback instead. Calls share no
 * state beyond those fields and need no particular order, and unfinished requests are cancelled
 * with viewModelScope when the ViewModel is cleared.
 */
package com.bellabex.sdk.qqyc.main.friend

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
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
 * Each operation has its own output field, and repeated calls to the same operation post to that
 * same field again. Because postValue hands values to the main thread, an observer may see only
 * the latest of several values posted close together, in whatever order the replies complete.
 */
class FriendActivityVM : BaseViewModel() {

    val userInfoResult = MutableLiveData<UserInfoEntity>()
    val friendSearchResult = MutableLiveData<FriendSearchEntity>()
    val friendApplyResult = MutableLiveData<FriendApplyEntity>()
    val friendListResult = MutableLiveData<FriendListEntity>()
    /**
     * Carries the position given to invCheck, not anything read from the reply.
     */
    val invcheckResult = SingleLiveEvent<Int>()
    val friendDelResult = MutableLiveData<String>()
    val friendBlacklistResult = MutableLiveData<String>()
    /**
     * Carries the pos given to friendBlacklistUn, and only after that call gets a non-empty reply.
     */
    val friendBlacklistUnResult = SingleLiveEvent<Int>()
    val areasListResult = MutableLiveData<AreasEntity>()
    /**
     * Filled by friendBlacklistPull, not by friendBlacklist, which posts its text to
     * friendBlacklistResult instead.
     */
    val blackListResult = MutableLiveData<BlackListEntity>()
    val emailListResult = MutableLiveData<EmailListEntity>()
    val applyResult = MutableLiveData<Boolean>()
    val blackResult = MutableLiveData<Boolean>()
    /**
     * Holds whether the status that was sent to updateCrystalApply was 1; it holds no value taken
     * from the reply.
     */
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

        // Sends no parameters and uses GET; the reply goes to postAreasList on the main thread.
        viewModelScope.launch {
            // 调用server请求
            val result = onRequest(
                "api/v1/basics/areasList",
                type = HttpMethod.GET
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                postAreasList(result)
            }
        }
    }

    private fun postAreasList(resultStr: String?) {
        // TextUtils.isEmpty treats null and "" alike, so a null or empty reply leaves
        // areasListResult unchanged and its observers see no new value.
        if (!TextUtils.isEmpty(resultStr)) {
            areasListResult.postValue(JSONObject.parseObject(resultStr, AreasEntity::class.java))
        }
    }

    /**
     * 获取个人信息
     */
    fun getUserInfo(userId: String) {

        // No type is passed here, so the request uses whatever HTTP method onRequest takes by
        // default. The user id is sent under the key user_id.
        viewModelScope.launch {
            // 调用server请求
            val result = onRequest(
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

    private fun postUserInfo(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // 解析结果
            userInfoResult.postValue(JSONObject.parseObject(resultStr, UserInfoEntity::class.java))
        }
    }

    /**
     * 查询好友
     */
    fun friendFind(parameter: Map<String, Any>) {

        // The caller's map is copied with toMutableMap, so onRequest works on its own map and
        // cannot alter the one the caller still holds.
        viewModelScope.launch {
            // 调用server请求
            val result = onRequest(
                "api/v1/tencentchat/friendfind",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                postFriendFind(result)
            }
        }
    }

    private fun postFriendFind(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            friendSearchResult.postValue(JSONObject.parseObject(resultStr, FriendSearchEntity::class.java))
        }
    }

    /**
     * 获取好友申请列表
     */
    fun friendApplyList(parameter: Map<String, Any>) {

        viewModelScope.launch {
            // 调用server请求
            val result = onRequest(
                "api/v1/tencentchat/friendapplylist",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                postFriendApplyList(result)
            }
        }
    }

    private fun postFriendApplyList(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            friendApplyResult.postValue(JSONObject.parseObject(resultStr, FriendApplyEntity::class.java))
        }
    }

    /**
     * 验证好友关系
     */
    fun invCheck(parameter: Map<String, Any>, modelPosition: Int) {

        // The coroutine captures modelPosition and passes it through unchanged, so the observer
        // can tell which item a check belonged to even when several checks are running at once.
        viewModelScope.launch {
            // 调用server请求
            val result = onRequest(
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

    private fun postInvCheck(resultStr: String?, modelPosition: Int) {
        if (!TextUtils.isEmpty(resultStr)) {
            // Example: invCheck(params, 3) followed by any non-empty reply posts 3. An empty reply
            // posts nothing, so the observer cannot tell a failed check from one that is still
            // pending.
            invcheckResult.postValue(modelPosition)
        }
    }

    /**
     * 获取好友列表
     */
    fun friendList(parameter: Map<String, Any>) {

        viewModelScope.launch {
            // 调用server请求
            val result = onRequest(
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

    private fun postFriendList(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // 解析结果
            friendListResult.postValue(JSONObject.parseObject(resultStr, FriendListEntity::class.java))
        }
    }

    /**
     * 删除好友
     */
    fun friendDel(parameter: Map<String, Any>) {

        viewModelScope.launch {
            // 调用server请求
            val result = onRequest(
                "api/v1/tencentchat/frienddel",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                postFriendDel(result)
            }
        }
    }

    private fun postFriendDel(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // The reply is parsed with String as the target type, so observers of friendDelResult
            // receive text rather than a model object.
            friendDelResult.postValue(JSONObject.parseObject(resultStr, String::class.java))
        }
    }

    /**
     * 获取黑名单列表
     */
    fun friendBlacklist(parameter: Map<String, Any>) {

        // This calls the friendblacklist endpoint and routes its reply to postFriendBlacklist, which
        // fills friendBlacklistResult.
        viewModelScope.launch {
            // 调用server请求
            val result = onRequest(
                "api/v1/tencentchat/friendblacklist",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                postFriendBlacklist(result)
            }
        }
    }

    private fun postFriendBlacklist(resultStr: String?) {
        // Like postFriendDel, this handler posts the reply parsed as a String. The other two
        // blacklist calls fill different fields: friendBlacklistUnResult and blackListResult.
        if (!TextUtils.isEmpty(resultStr)) {
            // 解析结果
            friendBlacklistResult.postValue(JSONObject.parseObject(resultStr, String::class.java))
        }
    }

    /**
     * 移除取消黑名单
     */
    fun friendBlacklistUn(parameter: Map<String, Any>, pos: Int) {

        // pos travels through the coroutine the same way modelPosition does in invCheck.
        viewModelScope.launch {
            // 调用server请求
            val result = onRequest(
                "api/v1/tencentchat/friendblacklist_un",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                postFriendBlacklistUn(result, pos)
            }
        }
    }

    private fun postFriendBlacklistUn(resultStr: String?, pos: Int) {
        if (!TextUtils.isEmpty(resultStr)) {
            friendBlacklistUnResult.postValue(pos)
        }
    }

    /**
     * 移除加入黑名单
     */
    fun friendBlacklistPull(parameter: Map<String, Any>) {

        viewModelScope.launch {
            // 调用server请求
            val result = onRequest(
                "api/v1/tencentchat/friendblacklist_pull",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                postFriendBlacklistPull(result)
            }
        }
    }

    private fun postFriendBlacklistPull(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // Despite the shared blacklist endpoint prefix, this reply is parsed into
            // BlackListEntity and posted to blackListResult.
            blackListResult.postValue(JSONObject.parseObject(resultStr, BlackListEntity::class.java))
        }
    }

    /**
     * 获取邮件列表信息
     */
    fun getEmailList(parameter: Map<String, Any>) {

        // Unlike the other mail calls, this one uses GET, so the parameters are sent however
        // onRequest handles them for a GET request.
        viewModelScope.launch {
            // 调用server请求
            val result = onRequest(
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

    private fun postEmailList(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // 解析结果
            emailListResult.postValue(JSONObject.parseObject(resultStr, EmailListEntity::class.java))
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
            val result = onRequest(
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
     * parameter["status"] == 1 compares by equals against a boxed Int. A map holding status to 1
     * posts true, while 2, 1L, "1" or a missing key all post false. The value is known before the
     * request is sent, so the result only echoes the status the caller sent, once the server has
     * answered with something non-empty.
     */
    private fun postUpdateCrystalApply(resultStr: String?, parameter: Map<String, Any?>) {
        if (!TextUtils.isEmpty(resultStr)) {
            updateCrystalResult.postValue(parameter["status"] == 1)
        }
    }

    /**
     * 设置已读邮件
     */
    fun setReadEmail(parameter: Map<String, Any>) {

        viewModelScope.launch {
            // 调用server请求
            val result = onRequest(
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

    private fun postSetReadEmail(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // Posts true for any non-empty reply and does not read the reply body.
            setReadEmailResult.postValue(true)
        }
    }

    /**
     * 获取活动积分排行
     */
    fun actIntegralRank(parameter: Map<String, Any>, onResult: (ActTeaIntegralRankEntity) -> Unit) {

        // Delivers its result through onResult rather than a LiveData field. The callback runs on
        // the main thread and keeps whatever it captures alive until the request finishes or
        // viewModelScope is cancelled.
        viewModelScope.launch {
            // 调用server请求
            val result = onRequest(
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
     * result.orEmpty() has already turned null into "", so resultStr is never null here. If the
     * reply is empty, onResult is never called and the caller gets no signal at all.
     */
    private fun actIntegralRankResult(resultStr: String, onResult: (ActTeaIntegralRankEntity) -> Unit) {
        if (!TextUtils.isEmpty(resultStr)) {
            onResult(JSONObject.parseObject(resultStr, ActTeaIntegralRankEntity::class.java))
        }
    }

    /**
     * 删除已读邮件
     */
    fun deleteReadEmail(parameter: Map<String, Any>) {

        viewModelScope.launch {
            // 调用server请求
            val result = onRequest(
                "api/v1/email/deleteReadEmail",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                postDeleteReadEmail(result)
            }
        }
    }

    private fun postDeleteReadEmail(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // As with setReadEmail, the value is always true and only marks that a non-empty reply
            // arrived.
            delReadEmailResult.postValue(true)
        }
    }

    /**
     * 领取邮件奖励
     */
    fun claimReward(parameter: Map<String, Any>) {

        viewModelScope.launch {
            // 调用server请求
            val result = onRequest(
                "api/v1/email/claimReward",
                parameter = parameter.toMutableMap(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                postClaimReward(result)
            }
        }
    }

    private fun postClaimReward(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // The reply content is ignored; any non-empty text counts as a successful claim.
            claimRewardResult.postValue(true)
        }
    }

    /**
     * 领取所有邮件奖励
     */
    fun claimAllRewards() {

        // Sends an empty parameter map, so the request carries no input from the caller.
        viewModelScope.launch {
            // 调用server请求
            val result = onRequest(
                "api/v1/email/claimAllRewards",
                parameter = mutableMapOf(),
                type = HttpMethod.POST
            )
            // 切换主线程
            withContext(Dispatchers.Main) {
                // 请求结果处理
                postClaimAllRewards(result)
            }
        }
    }

    private fun postClaimAllRewards(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // Unlike claimReward, which only posts true, this posts the parsed
            // ClaimAllRewardsEntity, so observers get the reply's content.
            claimAllRewardsResult.postValue(JSONObject.parseObject(resultStr, ClaimAllRewardsEntity::class.java))
        }
    }

    /**
     * 出售晶石
     */
    fun saleCrystal(parameter: Map<String, Any>) {

        viewModelScope.launch {
            // 调用server请求
            val result = onRequest(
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

    private fun postSaleCrystal(resultStr: String?) {
        if (!TextUtils.isEmpty(resultStr)) {
            // saleCrystalResult, claimRewardResult, delReadEmailResult and setReadEmailResult are
            // only ever posted true by their handlers. Observers therefore see either success or
            // nothing, never an explicit false.
            saleCrystalResult.postValue(true)
        }
    }

    /**
     * 添加行为事件记录
     */
    fun addActionEventRecord(parameter: Map<String, Any>) {

        // Sends the event record with POST; this call does not post anything to any field of this
        // class.
        viewModelScope.launch {
            // 调用server请求
            val result = onRequest(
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

    private fun addActionEventRecordResult() {
    }
}
