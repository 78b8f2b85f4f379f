/*
 * Reads the app's own versionCode from PackageManager. PackageInfoCompat returns it as a single
 * Long on every API level.
 */
package com.bellabex.kysdk.util

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

object ApkUtil {
    // The installed app's versionCode
    fun getVersionCode(context: Context): Long {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return PackageInfoCompat.getLongVersionCode(packageInfo)
    }
}
