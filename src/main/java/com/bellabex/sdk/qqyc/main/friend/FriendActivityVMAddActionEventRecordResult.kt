package com.bellabex.sdk.qqyc.main.friend

/**
 * Receives no response text and posts nothing, so no observer is notified.
 */
internal suspend fun addActionEventRecordResult() {
}
