package com.bellabex.sdk.qqyc.main.friend

import android.text.TextUtils

/**
 * Any non-empty response posts true; its content is not inspected.
 */
internal suspend fun deleteReadEmailResult(resultStr: String, viewModel: FriendActivityVM) {
    if (!TextUtils.isEmpty(resultStr)) {
        viewModel.delReadEmailResult.postValue(true)
    }
}
