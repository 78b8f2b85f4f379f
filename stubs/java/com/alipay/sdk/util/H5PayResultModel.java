/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.util.H5PayResultModel (the served aar is not used: it
 * would call Alipay's own hosts): the answer of PayTask.payInterceptorWithUrl. Written from its caller
 * qqyc main/AgreementActivity (returnUrl).
 */
package com.alipay.sdk.util;

public class H5PayResultModel {
    private String returnUrl;
    private String resultCode;

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
