/*
 * Stand-in for XXPermissions (com.hjq.permissions, not served here): the answer of a permission
 * request. Written from its callers (qqyc main/mine, main/friend, main/teaCircle, dialog,
 * AgreementActivity, base OpenCameraCallback).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** permissions: those granted; allGranted: every requested one is. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** permissions: those denied; doNotAskAgain: Android will not ask again for some of them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
