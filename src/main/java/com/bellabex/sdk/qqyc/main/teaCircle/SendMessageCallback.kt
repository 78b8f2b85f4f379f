/*
 * Handles the result of sending an IM message from the tea circle fragment. On success, the sent
 * message is inserted at the top of the chat list, the list scrolls to it and the input box is
 * cleared. On error code 80001, the message whose ID is held in the shared reference is looked up
 * and, if found, deleted from local storage. Other error codes, and failures of the lookup or the
 * delete, are ignored.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import com.drake.brv.utils.addModels
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlin.jvm.internal.Ref

internal class SendMessageCallback(
    private val fragment: TeaCircleMeFragment,
    private val msgID: Ref.ObjectRef<String>
) : V2TIMValueCallback<V2TIMMessage> {
    override fun onSuccess(message: V2TIMMessage?) {
        // Inserting at index 0 and then scrolling to position 0 keeps the newest message in view.
        fragment.vb.rvChat.addModels(
            mutableListOf(message),
            index = 0
        )
        fragment.vb.rvChat.scrollToPosition(0)
        fragment.vb.etMessage.setText("")
    }

    override fun onError(code: Int, desc: String?) {
        when (code) {
            80001 -> {
                V2TIMManager.getMessageManager().findMessages(
                    listOf(msgID.element),
                    object : V2TIMValueCallback<List<V2TIMMessage>> {
                        override fun onSuccess(messages: List<V2TIMMessage>?) {
                            // A null or empty lookup result deletes nothing, and only the first
                            // match is removed.
                            if (messages?.isNotEmpty() == true) {
                                V2TIMManager.getMessageManager()
                                    .deleteMessageFromLocalStorage(
                                        messages[0],
                                        object : V2TIMCallback {
                                            override fun onSuccess() {}
                                            override fun onError(
                                                code: Int,
                                                desc: String
                                            ) {}
                                        })
                            }
                        }

                        override fun onError(code: Int, desc: String) {}
                    })
            }
        }
    }
}
