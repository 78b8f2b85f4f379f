/*
 * Part of the XXPermissions stand-in (com.hjq.permissions, not served here): asks Android for the
 * permissions that are not granted, through a headless android.app.Fragment added to the activity
 * (so it works for any Activity, NativeActivity included), then passes Android's answer to the
 * interceptor's granted/denied/finish members. Android 11+ grants MANAGE_EXTERNAL_STORAGE on its
 * settings page only, so that page is opened for it; before Android 11 it stands for read/write
 * external storage.
 */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequester {

    private PermissionRequester() {
    }

    /** Asks for the permissions of `all` that are not granted; the answer goes through interceptor. */
    public static void request(Activity activity, List<String> all, IPermissionInterceptor interceptor,
            OnPermissionCallback callback) {
        if (deniedOf(activity, all).isEmpty()) {
            finish(activity, all, interceptor, callback, true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.all = new ArrayList<>(all);
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, RequestFragment.class.getName())
                .commitAllowingStateLoss();
    }

    static boolean isGranted(Activity activity, String permission) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) return true;
        if (!Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                return Environment.isExternalStorageManager();
            } catch (RuntimeException e) {
                return false; // no package for this uid (e.g. a JVM test host)
            }
        }
        return activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    static List<String> deniedOf(Activity activity, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) denied.add(permission);
        }
        return denied;
    }

    /** Hands what Android granted and denied to the interceptor. */
    static void finish(Activity activity, List<String> all, IPermissionInterceptor interceptor,
            OnPermissionCallback callback, boolean skipRequest) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String permission : all) {
            if (isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                String asked = Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) ? null : permission;
                if (asked != null && !activity.shouldShowRequestPermissionRationale(asked)) doNotAskAgain = true;
            }
        }
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, all, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            interceptor.deniedPermissionRequest(activity, all, denied, doNotAskAgain, callback);
        }
        interceptor.finishPermissionRequest(activity, all, skipRequest, callback);
    }

    /** The headless fragment that receives Android's answers; public for the fragment manager. */
    public static final class RequestFragment extends Fragment {
        private static final int REQUEST_SETTINGS = 1025;
        private static final int REQUEST_PERMISSIONS = 1026;

        List<String> all;
        IPermissionInterceptor interceptor;
        OnPermissionCallback callback;
        private boolean started;

        @Override
        public void onResume() {
            super.onResume();
            if (all == null) {
                // Recreated by the system without its request: nothing to answer.
                remove();
                return;
            }
            if (started) return;
            started = true;
            Activity activity = getActivity();
            // Only MANAGE_EXTERNAL_STORAGE gets a settings page in this stub. XXPermissions also
            // sends other special permissions, such as SYSTEM_ALERT_WINDOW, to their own settings
            // pages. Here those permissions would go through requestPermissions with the runtime
            // ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && all.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                    && !isGranted(activity, Permission.MANAGE_EXTERNAL_STORAGE)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.fromParts("package", activity.getPackageName(), null));
                try {
                    startActivityForResult(intent, REQUEST_SETTINGS);
                    return;
                } catch (RuntimeException e) {
                    // No settings page for it on this device: go on with the others.
                }
            }
            requestOthers();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_SETTINGS) requestOthers();
        }

        /** Asks the runtime permissions (the dialog) for those still denied. */
        private void requestOthers() {
            Activity activity = getActivity();
            List<String> ask = new ArrayList<>();
            for (String permission : deniedOf(activity, all)) {
                if (!Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                    ask.add(permission);
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    ask.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    ask.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
            if (ask.isEmpty()) {
                done();
                return;
            }
            requestPermissions(ask.toArray(new String[0]), REQUEST_PERMISSIONS);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == REQUEST_PERMISSIONS) done();
        }

        private void done() {
            Activity activity = getActivity();
            remove();
            if (activity != null) finish(activity, all, interceptor, callback, false);
        }

        private void remove() {
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
