package com.bellabex.sdk.qqyc.base

import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.OnPermissionCallback

/**
 * Camera permission answer of OpenCamera: once granted the camera is opened (with MediaPipe).
 */
class OpenCameraCallback(private val activity: BaseV2Acitivty) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (allGranted) {
            activity.StartMediaPipe()
        }
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        LogUtils.d("OpenCamera", "相机权限被拒绝")
    }
}
