package com.bellabex.sdk.qqyc.main

import androidx.appcompat.app.AppCompatActivity

/**
 * Tabbed host that FriendChatFragment may sit in: it reads curTabIndex (2 = the chat tab is
 * showing) before falling back to the first friend. Nothing in the app starts it.
 */
open class HomeActivity : AppCompatActivity() {
    // 当前选中的页签
    var curTabIndex: Int = 0
}
