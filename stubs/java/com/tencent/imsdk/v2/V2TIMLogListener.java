/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, not served here): receiver of the SDK's log
 * lines, set with V2TIMSDKConfig.setLogListener. Written from its caller qqyc base/MsgUeLogListener.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMLogListener {
    public void onLog(int logLevel, String logContent) {
    }
}
