/*
 * Stand-in for XXPermissions (com.hjq.permissions, not served here), written from its callers
 * (qqyc base/BaseV2Acitivty, main/mine/MineCardFragment, main/friend/FriendChatFragment,
 * main/teaCircle/TeaCircleMainFragment, dialog/TeaCircleCreatePopup, main/AgreementActivity):
 * with(...).permission(...).interceptor(...).request(callback) asks Android for the permissions and
 * answers with what Android grants; startPermissionActivity opens the app's settings page.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(androidx.fragment.app.Fragment fragment) {
        return new XXPermissions(fragment.getActivity());
    }

    public XXPermissions permission(String permission) {
        if (permission != null && !permissions.contains(permission)) permissions.add(permission);
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** Must be called on the main thread; the callback is answered there. */
    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        if (activity == null) throw new IllegalArgumentException("XXPermissions needs an Activity context");
        if (activity.isFinishing() || activity.isDestroyed()) return;
        IPermissionInterceptor hook = interceptor != null ? interceptor : new IPermissionInterceptor() { };
        List<String> all = new ArrayList<>(permissions);
        if (PermissionRequester.deniedOf(activity, all).isEmpty()) {
            hook.grantedPermissionRequest(activity, all, all, true, callback);
            hook.finishPermissionRequest(activity, all, true, callback);
            return;
        }
        hook.launchPermissionRequest(activity, all, callback);
    }

    /** Opens this app's page in the system settings, where permissions can be granted by hand. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // The permissions argument is ignored in this stub, which always opens the app details
        // page. XXPermissions picks a page that suits the permissions given, such as the all-files
        // access page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) return (Activity) context;
            if (!(context instanceof ContextWrapper)) return null;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
