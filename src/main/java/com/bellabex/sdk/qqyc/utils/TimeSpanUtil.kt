package com.bellabex.sdk.qqyc.utils

/**
 * Time left until [millis]: "已过期" once it has passed (callers compare with this exact text),
 * otherwise the remaining days, hours or minutes.
 */
fun getFriendlyTimeSpanByNow(millis: Long): String {
    val span = millis - System.currentTimeMillis()
    if (span <= 0) return "已过期"
    val minute = 60 * 1000L
    val hour = 60 * minute
    val day = 24 * hour
    return when {
        span >= day -> "${span / day}天后过期"
        span >= hour -> "${span / hour}小时后过期"
        span >= minute -> "${span / minute}分钟后过期"
        else -> "即将过期"
    }
}

@JvmName("friendlyTimeSpanByNow")
fun Long.getFriendlyTimeSpanByNow(): String = getFriendlyTimeSpanByNow(this)
