/*
 * Stand-in for the tablet vendor's device API, class `zcapi` in package `com` (a vendor jar, not served
 * here), written from its caller kysdk base/BaseAcitivty: getContext, openCloseWifi, setStatusBar,
 * setGestureStatusBar. Wi-Fi is switched through WifiManager where Android allows it; the status and
 * gesture bars are vendor settings with no public Android API, so only the asked state is kept and
 * logged.
 */
package com;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

public class zcapi {
    private static final String TAG = "zcapi";
    private static volatile boolean statusBarShown = true;
    private static volatile boolean gestureStatusBarShown = true;

    private Context context;

    public void getContext(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    public void openCloseWifi(boolean open) {
        Log.d(TAG, "openCloseWifi " + open);
        if (context == null) return;
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) wifi.setWifiEnabled(open);
    }

    public void setStatusBar(boolean show) {
        statusBarShown = show;
        Log.d(TAG, "setStatusBar " + show);
    }

    public void setGestureStatusBar(boolean show) {
        gestureStatusBarShown = show;
        Log.d(TAG, "setGestureStatusBar " + show);
    }
}
