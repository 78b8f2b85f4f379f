package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.bellabex.sdk.qqyc.databinding.DialogLoadingLayoutBinding
import java.util.Timer
import java.util.TimerTask

class LoadingDialog(context: Context, val isAutoCancel: Boolean = true) : BaseDialog(context) {
    private lateinit var bind: DialogLoadingLayoutBinding
    var timer = Timer()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = DialogLoadingLayoutBinding.inflate(layoutInflater)
        setContentView(bind.root)
        bind.avi.show()
        if (isAutoCancel) {
            // When auto-cancel is on, the dialog closes itself 9000 ms (9 s) after creation,
            // unless the timer was cancelled first; the timer's thread then ends.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    dismiss()
                    timer.cancel()
                }
            }, 9000)
        }
    }

    /**
     * On dismiss the spinner hides and the auto-dismiss timer stops before the listener runs. A
     * cancelled Timer cannot schedule again.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener {
            bind.avi.hide()
            timer.cancel()
            listener?.onDismiss(it)
        }

    }
}
