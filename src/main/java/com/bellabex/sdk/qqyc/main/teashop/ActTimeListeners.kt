/*
 * Supplies the two time-picker listeners of the create-activity screen. On confirm, each writes
 * the picked date as text into a view of CreateActActivity. The end listener receives the start
 * time in millis when it is created, so it compares against the start chosen before the end picker
 * opened.
 */
package com.bellabex.sdk.qqyc.main.teashop

import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopupext.listener.TimePickerListener
import java.util.Date

/**
 * Writes the picked start time into tvStartTime in TimeUtils' default pattern
 * "yyyy-MM-dd HH:mm:ss", which the end picker and submit read back with string2Millis.
 */
internal class StartTimeListener(private val activity: CreateActActivity) : TimePickerListener {
    override fun onTimeChanged(date: Date) {}

    override fun onTimeConfirm(date: Date, view: View?) {
        activity.vb.tvStartTime.text = TimeUtils.date2String(date)
    }
}

/**
 * Writes the picked end time into tvEndTime; an end not after the start (startMillis) is refused
 * with the same message as submit.
 */
internal class EndTimeListener(
    private val startMillis: Long,
    private val activity: CreateActActivity
) : TimePickerListener {
    override fun onTimeChanged(date: Date) {}

    override fun onTimeConfirm(date: Date, view: View?) {
        // An end equal to the start also counts as invalid. The picked time is dropped and
        // tvEndTime keeps its previous text.
        if (date.time <= startMillis) {
            ToastUtils.showShort("结束时间必须大于开始时间")
            return
        }
        activity.vb.tvEndTime.text = TimeUtils.date2String(date)
    }
}
