/*
 * Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (not served here), written from its
 * caller qqyc base/BaseV2Acitivty: setDebugMode and init. There is no push service here, so init only
 * logs and keeps the state.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static volatile boolean debugMode;
    private static volatile boolean initialized;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        // JPush's init starts its push service; this one only sets a flag and logs.
        initialized = true;
        if (debugMode) Log.d(TAG, "init " + context.getPackageName() + " (no push service here)");
    }
}
