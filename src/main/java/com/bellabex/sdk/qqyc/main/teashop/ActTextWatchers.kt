/*
 * Caps the create-activity text fields after each edit. The base watcher trims the text to max
 * characters, and the subclasses set the limits: 20 for the name, 200 for the notice and 4 for the
 * password. The password watcher first removes every non-digit.
 */
package com.bellabex.sdk.qqyc.main.teashop

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps a create-activity field within the length the submit check accepts: extra characters
 * typed past max are dropped.
 */
internal open class MaxLengthWatcher(private val max: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Pasting 25 characters into the name field keeps the first 20. Deleting inside
        // afterTextChanged runs the watchers again, and that second pass finds the length within
        // max and changes nothing.
        if (s != null && s.length > max) s.delete(max, s.length)
    }
}

// 活动名称最多20个字符
internal class ActNameWatcher : MaxLengthWatcher(20)

// 活动公告最多200个字符
internal class ActNoticeWatcher : MaxLengthWatcher(200)

/**
 * The password is 4 characters; players type it on the digit keypad of ActPwdPopup, so only digits
 * are kept.
 */
internal class PwdWatcher : MaxLengthWatcher(4) {
    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        for (i in s.length - 1 downTo 0) {
            if (!s[i].isDigit()) s.delete(i, i + 1)
        }
        // The length cap runs after the digit filter, so only digits count toward the 4.
        super.afterTextChanged(s)
    }
}
