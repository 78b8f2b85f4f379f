/*
 * Parses a non-empty response string into a GroupUsersListEntity and posts it to the view model's
 * groupUsersResult.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.GroupUsersListEntity

internal fun TeaCircleActivityVM.postGroupUsers(result: String?) {
    // Null or empty responses post nothing.
    result?.let {
        if (!TextUtils.isEmpty(it)) {
            groupUsersResult.postValue(
                JSONObject.parseObject(
                    it,
                    GroupUsersListEntity::class.java
                )
            )
        }
    }
}
