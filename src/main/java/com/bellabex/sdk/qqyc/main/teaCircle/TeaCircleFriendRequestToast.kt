/*
 * Function object that shows one fixed short toast and ignores the string it receives.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import com.blankj.utilcode.util.ToastUtils

internal object TeaCircleFriendRequestToast : (String) -> Unit {

    override fun invoke(value: String) {
        ToastUtils.showShort("发起好友申请成功")
    }
}
