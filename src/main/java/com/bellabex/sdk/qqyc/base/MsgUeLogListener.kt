/*
 * Receives log callbacks from the IM SDK and discards every message.
 */
package com.bellabex.sdk.qqyc.base

import com.tencent.imsdk.v2.V2TIMLogListener

/**
 * 消息sdk日志监听类，日志不做处理
 */
class MsgUeLogListener : V2TIMLogListener() {
    override fun onLog(logLevel: Int, logContent: String) {
    }
}
