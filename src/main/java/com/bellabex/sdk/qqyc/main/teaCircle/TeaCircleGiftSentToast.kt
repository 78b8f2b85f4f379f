/*
 * Function object that shows one fixed short toast and ignores the Boolean it receives.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import com.blankj.utilcode.util.ToastUtils

internal object TeaCircleGiftSentToast : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        ToastUtils.showShort("赠送成功")
    }
}
