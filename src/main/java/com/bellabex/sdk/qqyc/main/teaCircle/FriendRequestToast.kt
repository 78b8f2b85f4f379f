/*
 * Shows a fixed short success toast for a friend request, ignoring the string passed in.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import com.blankj.utilcode.util.ToastUtils

internal val friendRequestToast: (str: String) -> Unit = {
    ToastUtils.showShort("发起好友申请成功")
}
