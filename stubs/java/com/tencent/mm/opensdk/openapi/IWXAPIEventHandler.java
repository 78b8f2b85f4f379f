/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk, not used here: WeChat can't be had): what
 * IWXAPI.handleIntent hands the request or answer to (the app's WXPayEntryActivity).
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
