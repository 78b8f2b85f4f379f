/*
 * Shows a fixed short gift-success toast, ignoring the Boolean result passed in.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import com.blankj.utilcode.util.ToastUtils

internal val giftSuccessToast: (result: Boolean) -> Unit = {
    ToastUtils.showShort("赠送成功")
}
