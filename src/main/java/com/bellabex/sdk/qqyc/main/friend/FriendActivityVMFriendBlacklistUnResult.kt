package com.bellabex.sdk.qqyc.main.friend

import android.text.TextUtils

/**
 * Posts the caller-supplied pos; the response text only decides whether it is posted.
 */
internal suspend fun friendBlacklistUnResult(resultStr: String, viewModel: FriendActivityVM, pos: Int) {
    if (!TextUtils.isEmpty(resultStr)) {
        viewModel.friendBlacklistUnResult.postValue(pos)
    }
}
