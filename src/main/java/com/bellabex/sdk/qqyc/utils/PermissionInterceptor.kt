package com.bellabex.sdk.qqyc.utils

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback

/**
 * XXPermissions interceptor: asks as usual and tells the user when a permission was refused.
 */
class PermissionInterceptor : IPermissionInterceptor {

    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        callback?.onDenied(deniedPermissions, doNotAskAgain)
        if (doNotAskAgain) {
            ToastUtils.showShort("权限已被拒绝，请在系统设置中手动授予")
        } else {
            ToastUtils.showShort("授权失败，请允许所需权限")
        }
    }
}
