package com.bellabex.sdk.qqyc.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows the time left until the moment given to [setTime] and counts it down once [start] is
 * called; [OnCountDownListener.onFinish] runs when it reaches zero (at once if the moment has
 * passed). Rows are recycled, so [start] drops any earlier countdown and uses only the time set
 * since the last start; without one it leaves the text alone.
 */
class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface OnCountDownListener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }

    private var targetTime = 0L
    private var endTime = 0L
    private var timer: CountDownTimer? = null
    private var listener: OnCountDownListener? = null

    /** @param time the moment to count down to, epoch milliseconds */
    fun setTime(time: Long) {
        targetTime = time
    }

    fun setOnCountDownListener(listener: OnCountDownListener?) {
        this.listener = listener
    }

    fun start() {
        timer?.cancel()
        timer = null
        endTime = targetTime
        targetTime = 0L
        if (endTime > 0L) run()
    }

    private fun run() {
        val left = endTime - System.currentTimeMillis()
        if (left <= 0L) {
            endTime = 0L
            listener?.onFinish()
            return
        }
        text = format(left)
        timer = object : CountDownTimer(left, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                text = format(millisUntilFinished)
                listener?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                timer = null
                endTime = 0L
                listener?.onFinish()
            }
        }.start()
    }

    private fun format(millis: Long): String {
        val seconds = millis / 1000
        val days = seconds / 86400
        val time = String.format("%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60)
        return if (days > 0) "${days}天 $time" else time
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // a cached row comes back without a new bind: go on counting
        if (timer == null && endTime > 0L) run()
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }
}
