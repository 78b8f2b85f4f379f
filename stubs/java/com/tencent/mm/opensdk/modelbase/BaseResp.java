/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk, not used here: WeChat can't be had): the
 * answer to a request, handed to IWXAPIEventHandler.onResp by IWXAPI.handleIntent.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();
}
