package com.bellabex.sdk.qqyc.utils

/**
 * SPUtils keys shared between screens.
 */
object AppConstant {
    // the user id of the chat that is open in FriendChatFragment
    const val SELECT_USER = "SELECT_USER"
}
