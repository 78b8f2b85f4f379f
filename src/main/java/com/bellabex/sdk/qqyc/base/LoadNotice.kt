/*
 * Requests the type-2 notice list through the view model and renders the raw response with
 * showNotice on the main thread.
 */
package com.bellabex.sdk.qqyc.base

import com.bellabex.sdk.qqyc.net.YCApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseV2Acitivty.loadNotice() {
    val objHashMap = LinkedHashMap<String, Any>()
    objHashMap["type"] = 2
    val resultStr = vm.onRequest(
        YCApi.noticeList,
        objHashMap
    )
    withContext(Dispatchers.Main) {
        showNotice(resultStr)
    }
}
