/*
 * Takes the response string for a group notice being read and leaves it unused.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import android.text.TextUtils

/**
 * 通知已读，结果不做处理
 */
fun checkGroupNotifyRead(resultStr: String) {
    if (TextUtils.isEmpty(resultStr)) {

    }
}
