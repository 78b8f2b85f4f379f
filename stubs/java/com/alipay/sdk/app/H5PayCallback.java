/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.H5PayCallback (the served aar is not used: it would
 * call Alipay's own hosts). Written from its caller qqyc main/AgreementActivity.
 */
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
