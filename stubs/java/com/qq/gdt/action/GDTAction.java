/*
 * Stand-in for the GDT (Tencent ads) action-tracking SDK's com.qq.gdt.action.GDTAction (not served
 * here), written from its caller qqyc base/BaseV2Acitivty: init, start, logAction. Nothing is reported
 * anywhere: it logs and keeps the state it was given.
 */
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {
    private static final String TAG = "GDTAction";
    private static volatile String userActionSetID;
    private static volatile ChannelType channelType;
    private static volatile boolean started;

    /**
     * appSecretKey is ignored here; the real SDK uses it to identify the app.
     */
    public static void init(Context context, String userActionSetID, String appSecretKey, ChannelType channelType) {
        GDTAction.userActionSetID = userActionSetID;
        GDTAction.channelType = channelType;
        Log.d(TAG, "init " + userActionSetID + " " + channelType);
    }

    public static void start() {
        started = true;
        Log.d(TAG, "start");
    }

    public static void logAction(String actionType) {
        Log.d(TAG, "logAction " + actionType + (started ? "" : " (before start)"));
    }
}
