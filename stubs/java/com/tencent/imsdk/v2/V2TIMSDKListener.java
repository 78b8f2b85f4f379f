/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, not served here): connection state listener
 * given to V2TIMManager.addIMSDKListener. Written from its caller qqyc base/MsgUeSdkListener.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    /** Called once initSDK has "connected" (in-process, at once). */
    public void onConnectSuccess() {
    }

    /** The same user logged in on another device; never happens in-process. */
    public void onKickedOffline() {
    }
}
