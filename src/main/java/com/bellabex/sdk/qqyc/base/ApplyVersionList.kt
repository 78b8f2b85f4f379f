package com.bellabex.sdk.qqyc.base

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.AppUtils
import com.bellabex.sdk.qqyc.model.VersionListEntity

/**
 * Reads the version list and, when the newest version is above the installed one, starts the
 * download (forced when the server marks it with status 1) and ends the check loop.
 */
internal fun applyVersionList(resultStr: String, activity: BaseV2Acitivty) {
    if (TextUtils.isEmpty(resultStr) || activity.updating) return
    try {
        val versionListEntity = JSONObject.parseObject(resultStr, VersionListEntity::class.java)
        val newest = versionListEntity.data?.filterNotNull()?.maxByOrNull { it.num ?: 0 } ?: return
        val num = newest.num ?: return
        if (num > AppUtils.getAppVersionCode() && !TextUtils.isEmpty(newest.url)) {
            activity.updating = true
            activity.startUpdate(
                newest.url!!,
                num,
                newest.name.orEmpty(),
                newest.status == 1,
                if (TextUtils.isEmpty(newest.desc)) "1.优化用户体验\n2.修复已知问题" else newest.desc!!
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
