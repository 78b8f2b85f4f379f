package com.bellabex.sdk.qqyc.base

import com.bellabex.sdk.qqyc.MyApplication

/**
 * Shows the battery level (percent) in the overlay and passes it on to the screens that observe it.
 */
internal fun applyBatteryLevel(activity: BaseV2Acitivty, battery: Int) {
    activity.vb?.pbarQuantity?.progress = battery
    MyApplication.batteryResult.value = battery
}
