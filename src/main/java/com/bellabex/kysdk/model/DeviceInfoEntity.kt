/*
 * Parsed mirrors reply. Every field is nullable, so callers must handle a missing code, data or
 * mirror_id.
 */
package com.bellabex.kysdk.model

/**
 * Reply of api/v2/mirrors: an empty data list means the device is not bound to a mirror yet.
 */
data class DeviceInfoEntity(
    val code: Int?,
    val `data`: List<Data>?,
    val msg: String?
) {
    data class Data(
        val mirror_id: Int?
    )
}
