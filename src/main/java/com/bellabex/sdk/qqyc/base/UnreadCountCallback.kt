package com.bellabex.sdk.qqyc.base

import android.util.Log
import android.view.View
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Unread count at login: shows the message red dot while it is above 0.
 */
class UnreadCountCallback(private val activity: BaseV2Acitivty) : V2TIMValueCallback<Long> {
    override fun onSuccess(count: Long?) {
        activity.vb?.vMsgRed?.visibility = if ((count ?: 0L) > 0) View.VISIBLE else View.GONE
    }

    override fun onError(code: Int, desc: String) {
        Log.i("imsdk", "unread count failure, code:$code, desc:$desc")
    }
}
