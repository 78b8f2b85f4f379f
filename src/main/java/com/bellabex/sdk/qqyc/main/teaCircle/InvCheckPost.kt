/*
 * On any non-empty response, posts modelPosition to invcheckResult; the response's content is
 * otherwise ignored.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.text.TextUtils

internal fun TeaCircleActivityVM.postInvCheck(result: String?, modelPosition: Int) {
    result?.let {
        if (!TextUtils.isEmpty(it)) {
            invcheckResult.postValue(modelPosition)
        }
    }
}
