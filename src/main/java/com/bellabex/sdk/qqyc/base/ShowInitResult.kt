package com.bellabex.sdk.qqyc.base

import com.blankj.utilcode.util.LogUtils
import com.bellabex.sdk.qqyc.net.YCApi

/**
 * The socket server sent this connection's client_id: bind it to the logged-in user.
 */
internal suspend fun showInitResult(activity: BaseV2Acitivty, clientId: String) {
    val resultStr = activity.vm.onRequest(
        YCApi.bindGateway,
        mutableMapOf<String, Any>("client_id" to clientId, "user_id" to activity.userId),
        BaseViewModel.HttpMethod.POST
    )
    LogUtils.d("WebSocket", "bindGateway: $resultStr")
}
