/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. The served aar
 * (com.alipay.sdk:alipaysdk-android:15.8.40) resolves, but its PayTask pays through Alipay's app or its
 * own hosts, which no run here may call, and could not answer deterministically. Written from its
 * callers: qqyc main/AgreementActivity (payInterceptorWithUrl) and utils/pay/PayHelper (payV2).
 * Billing is not rebuilt: payV2 answers "not paid" -- resultStatus "6001", the user cancelled -- unless
 * a test's own call has set PayTask.nextResultStatus; payInterceptorWithUrl intercepts no url.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String TAG = "PayTask";
    public static final String RESULT_CANCELLED = "6001";

    /**
     * Test hook only: the resultStatus the next payV2 answers (e.g. "9000" paid, "4000" failed); it goes
     * back to "6001" (cancelled) after each answer.
     */
    public static volatile String nextResultStatus = RESULT_CANCELLED;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocking as with the SDK (call it off the main thread); answers resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // orderInfo and isShowPayLoading are ignored: no order is sent and no loading view is
        // shown, unlike Alipay's payV2.
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus;
            nextResultStatus = RESULT_CANCELLED;
        }
        Log.d(TAG, "payV2 -> " + status + " (stand-in, no payment made)");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "stand-in: no payment made");
        return result;
    }

    /** No url is an Alipay payment here: answers false, so the caller loads the url itself. */
    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, H5PayCallback callback) {
        // The callback is never called, since no url is intercepted.
        return false;
    }
}
