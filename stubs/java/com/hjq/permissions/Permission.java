/*
 * Stand-in for XXPermissions (com.hjq.permissions, not served here): the permission names its callers
 * use (qqyc main/mine, main/friend, main/teaCircle, dialog, AgreementActivity).
 */
package com.hjq.permissions;

public final class Permission {
    public static final String CAMERA = "android.permission.CAMERA";
    /** All-files access; asked through its settings page on Android 11+, as read/write storage before. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
