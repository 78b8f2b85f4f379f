/*
 * Stand-in for XXPermissions (com.hjq.permissions, not served here): the hook a request goes through,
 * given with XXPermissions.interceptor(...). qqyc utils/PermissionInterceptor implements it. Every
 * member has a default body: asking Android, then passing the answer to the callback.
 */
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {

    /** Starts asking Android for the permissions that are not granted yet. */
    default void launchPermissionRequest(Activity activity, List<String> allPermissions,
            OnPermissionCallback callback) {
        PermissionRequester.request(activity, allPermissions, this, callback);
    }

    default void grantedPermissionRequest(Activity activity, List<String> allPermissions,
            List<String> grantedPermissions, boolean allGranted, OnPermissionCallback callback) {
        if (callback != null) callback.onGranted(grantedPermissions, allGranted);
    }

    default void deniedPermissionRequest(Activity activity, List<String> allPermissions,
            List<String> deniedPermissions, boolean doNotAskAgain, OnPermissionCallback callback) {
        if (callback != null) callback.onDenied(deniedPermissions, doNotAskAgain);
    }

    /** skipRequest: every permission was granted already, Android was not asked. */
    default void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest,
            OnPermissionCallback callback) {
    }
}
