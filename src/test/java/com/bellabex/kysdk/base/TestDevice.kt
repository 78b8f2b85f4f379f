/*
 * Helpers that work out this device's number, its MAC address with the colons dropped or a fixed
 * value if empty, and remove any server mirror bound to that number.
 */
package com.bellabex.kysdk.base

import com.bellabex.host.AppHost
import com.blankj.utilcode.util.DeviceUtils

/** The server stand-in outlives a test: forget any binding an earlier test gave this device. */
internal fun unbindThisDevice() {
    val mac = thisDeviceMac()
    AppHost.server!!.withState { s -> s.mirrors.values.removeIf { it.deviceNo == mac } }
}

/** The device number the engine base reports (its MAC address without colons). */
internal fun thisDeviceMac() = DeviceUtils.getMacAddress().replace(":", "").ifEmpty { "102c6bc50c2b" }
