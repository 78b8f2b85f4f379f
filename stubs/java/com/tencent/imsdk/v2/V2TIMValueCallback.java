/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, not served here): result callback of calls
 * that answer a value (send, history, conversations, unread count). Written from its callers
 * (qqyc BaseV2Acitivty, main/friend, main/teaCircle, dialog).
 */
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
