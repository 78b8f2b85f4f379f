/*
 * Takes a message lookup result and, when the list is non-empty, deletes only its first message
 * from local storage, ignoring the outcome of the delete; lookup errors are ignored too.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

internal class TeaCircleFindMessagesCallback:V2TIMValueCallback<List<V2TIMMessage?>?> {

    override fun onSuccess(v2TIMMessages: List<V2TIMMessage?>?) {
        v2TIMMessages?.takeIf { it.isNotEmpty() }?.let {
            V2TIMManager.getMessageManager()
                .deleteMessageFromLocalStorage(v2TIMMessages.get(0), TeaCircleDeleteCallback())
        }
    }

    override fun onError(code: Int, desc: String) {
    }
}
