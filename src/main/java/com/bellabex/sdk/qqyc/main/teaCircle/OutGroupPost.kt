/*
 * Posts true to outGroupResult for any non-empty response; null or empty posts nothing.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.text.TextUtils

internal fun TeaCircleActivityVM.postOutGroup(result: String?) {
    result?.let {
        if (!TextUtils.isEmpty(it)) {
            outGroupResult.postValue(true)
        }

    }
}
