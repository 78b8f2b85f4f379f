package com.bellabex.sdk.qqyc.main.mine

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.AddressListEntity

/**
 * Null or empty input leaves addressListResult unchanged; parse errors propagate to caller.
 */
internal suspend fun MineActivityVM.onGetAddressList(resultStr: String?) {
    if (!TextUtils.isEmpty(resultStr)) {
        addressListResult.postValue(JSONObject.parseObject(resultStr, AddressListEntity::class.java))
    }
}
