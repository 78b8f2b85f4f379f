/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk, not used here: WeChat can't be had):
 * WXAPIFactory.createWXAPI, for qqyc utils/pay/PayHelper. The IWXAPI it makes plays the installed
 * WeChat app, which here never pays: a PayReq is answered, as WeChat answers, by starting the app's
 * <package>.wxapi.WXPayEntryActivity with the reply, which that activity reads with
 * IWXAPI.handleIntent -> onResp(PayResp). The reply's errCode is -2 (the user cancelled) unless a
 * test's own call has set WXAPIFactory.nextErrCode. Without that activity sendReq answers false.
 */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WXAPIFactory {
    /**
     * Test hook only: errCode of the next pay reply (0 paid, -1 failed); back to -2 (cancelled) after
     * each reply.
     */
    public static volatile int nextErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // The checkSignature argument is ignored, so no signature check is ever made, unlike the
        // SDK, which checks the installed WeChat's signature when it is true.
        return new StandInApi(context, appId);
    }

    private static final class StandInApi implements IWXAPI {
        private static final String TAG = "WXAPI";
        private static final String EXTRA_COMMAND = "standin_wxapi_command_type";
        private static final String EXTRA_ERR_CODE = "standin_wxapi_errcode";
        private static final String EXTRA_ERR_STR = "standin_wxapi_errstr";
        private static final String EXTRA_TRANSACTION = "standin_wxapi_transaction";
        private static final String EXTRA_PREPAY_ID = "standin_wxapi_prepayid";
        private static final String EXTRA_EXT_DATA = "standin_wxapi_extdata";

        private final Context context;
        private String appId;

        StandInApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (appId != null) this.appId = appId;
            return this.appId != null && !this.appId.isEmpty();
        }

        @Override
        public void unregisterApp() {
            appId = null;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true, even on a device with no WeChat, unlike the SDK, which checks whether
            // the app is installed.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Login, share and every other request are refused with false here, where the SDK
            // would hand them to WeChat.
            if (!(req instanceof PayReq)) {
                Log.d(TAG, "sendReq: only pay requests are answered here");
                return false;
            }
            PayReq pay = (PayReq) req;
            String packageName = context.getPackageName();
            Intent intent = new Intent().setClassName(packageName, packageName + ".wxapi.WXPayEntryActivity");
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                Log.d(TAG, "sendReq: no " + packageName + ".wxapi.WXPayEntryActivity to answer");
                return false;
            }
            int errCode;
            synchronized (WXAPIFactory.class) {
                errCode = nextErrCode;
                nextErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            }
            intent.putExtra(EXTRA_COMMAND, ConstantsAPI.COMMAND_PAY_BY_WX)
                    .putExtra(EXTRA_ERR_CODE, errCode)
                    .putExtra(EXTRA_ERR_STR, errCode == BaseResp.ErrCode.ERR_OK ? null : "stand-in: no payment made")
                    .putExtra(EXTRA_TRANSACTION, pay.transaction)
                    .putExtra(EXTRA_PREPAY_ID, pay.prepayId)
                    .putExtra(EXTRA_EXT_DATA, pay.extData);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.d(TAG, "sendReq: pay " + pay.prepayId + " -> errCode " + errCode + " (stand-in)");
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Only intents carrying this stub's own extras are understood, so any other intent,
            // including a reply from real WeChat, gives false.
            if (intent == null || handler == null
                    || intent.getIntExtra(EXTRA_COMMAND, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
            handler.onResp(resp);
            return true;
        }

        @Override
        public void detach() {
        }
    }
}
