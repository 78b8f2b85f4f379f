/*
 * Reacts to IM SDK state changes for one activity: when the user is kicked offline, it closes the
 * websocket, wipes the stored and in-memory user ID, notifies the native side and opens the login
 * screen.
 */
package com.bellabex.sdk.qqyc.base

import android.content.Intent
import android.util.Log
import com.blankj.utilcode.util.SPUtils
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.SEND_OFFLINE
import com.bellabex.sdk.qqyc.config.YcUdpMessageConstant.Companion.VERSION_CODE
import com.bellabex.sdk.qqyc.main.login.LoginActivity
import com.bellabex.sdk.qqyc.service.WebSocketClientService
import com.tencent.imsdk.v2.V2TIMSDKListener

/**
 * 消息sdk状态变化类
 */
class MsgUeSdkListener(private val activity: BaseV2Acitivty) : V2TIMSDKListener() {

    //与服务器的连接已建立
    override fun onConnectSuccess() {
        super.onConnectSuccess()
    }

    //当前用户被踢下线
    override fun onKickedOffline() {
        super.onKickedOffline()
        WebSocketClientService.webSocketService?.closeConnect()
        // An empty string, not removal, marks the user as logged out.
        SPUtils.getInstance().put("USERID", "")
        activity.userId = ""
        // Versioned, pipe-separated offline notice.
        activity.nativeMediapipe("$VERSION_CODE|$SEND_OFFLINE")
        activity.startActivity(Intent(activity, LoginActivity::class.java))
        Log.d("goLogin", "通知ue下线")
    }

}
