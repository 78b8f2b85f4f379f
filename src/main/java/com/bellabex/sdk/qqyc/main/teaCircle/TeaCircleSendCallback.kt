/*
 * Handles a send result for the fragment's chat: success inserts the message at the top of the
 * list, scrolls there and clears the input, while error 80001 looks up the message by ID so that
 * it gets deleted locally.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import com.drake.brv.utils.addModels
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlin.jvm.internal.Ref

internal class TeaCircleSendCallback(
    fragment: TeaCircleMainFragment,
    msgID: Ref.ObjectRef<String>
): V2TIMValueCallback<V2TIMMessage?> {

    private val mFragment = fragment
    /**
     * The Ref is read only on error, so it yields whatever ID it holds at that moment.
     */
    private val mMsgID = msgID

    override fun onSuccess(t: V2TIMMessage?) {
        mFragment.run {
            vb.rvChat.addModels(mutableListOf(t),index = 0)
            //刷新界面
            vb.rvChat.scrollToPosition(0)
            vb.etMessage.setText("")
        }
    }

    override fun onError(code: Int, desc: String?) {
        if ((code == 80001)) {
            V2TIMManager.getMessageManager()
                .findMessages(listOf(mMsgID.element), TeaCircleFindMessagesCallback())
        }
    }
}
