package com.bellabex.sdk.qqyc.utils

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.EncryptUtils
import com.bellabex.sdk.qqyc.base.BaseViewModel

/**
 * Signs the request parameters in place before they are sent: adds "timestamp" (seconds) and
 * "sign", the lower-case MD5 of the method name and the parameters sorted by key as
 * "key=value" joined with "&". It uses no key; it only lets the server see the parameters
 * arrived as sent.
 */
fun httpEncryption(parameter: MutableMap<String, Any>, method: BaseViewModel.HttpMethod) {
    parameter.remove("sign")
    parameter["timestamp"] = System.currentTimeMillis() / 1000
    val plain = parameter.toSortedMap().entries.joinToString("&") {
        val value = it.value
        "${it.key}=${if (value is String) value else JSON.toJSONString(value)}"
    }
    parameter["sign"] = EncryptUtils.encryptMD5ToString("${method.name}&$plain").lowercase()
}
