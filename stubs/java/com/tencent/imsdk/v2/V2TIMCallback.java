/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, not served here): result callback of calls
 * that answer nothing (login, logout, clean unread, mark read, delete). Written from its callers
 * (qqyc BaseV2Acitivty, main/friend, main/teaCircle).
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
