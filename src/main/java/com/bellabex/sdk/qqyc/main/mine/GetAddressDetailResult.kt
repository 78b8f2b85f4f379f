package com.bellabex.sdk.qqyc.main.mine

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.AddressDetailEntity

/**
 * A parse failure throws before postValue, so the field keeps its old value.
 */
internal suspend fun MineActivityVM.onGetAddressDetail(resultStr: String?) {
    if (!TextUtils.isEmpty(resultStr)) {
        getAddressDetailResult.postValue(JSONObject.parseObject(resultStr, AddressDetailEntity::class.java))
    }
}
