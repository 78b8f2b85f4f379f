package com.bellabex.sdk.qqyc.main.friend

import android.text.TextUtils

/**
 * Posts true for any non-empty response; the text itself is never parsed.
 */
internal suspend fun claimRewardResult(resultStr: String, viewModel: FriendActivityVM) {
    if (!TextUtils.isEmpty(resultStr)) {
        viewModel.claimRewardResult.postValue(true)
    }
}
