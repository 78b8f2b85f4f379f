/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk, not used here: WeChat can't be had): a
 * request sent with IWXAPI.sendReq.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
