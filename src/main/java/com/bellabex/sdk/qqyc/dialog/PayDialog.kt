/*
 * Shows a payment-info dialog with a tips text, a confirm button and an optional cancel button,
 * configured through the nested Builder and applied when show() runs. onCreate inflates the
 * layout. If a timeout was passed to the two-argument constructor, onCreate also starts a
 * one-second countdown on the cancel button that dismisses the dialog when it ends. Both buttons
 * share one click listener, so the caller tells them apart by view id.
 */
package com.bellabex.sdk.qqyc.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.bellabex.sdk.qqyc.databinding.DialogPayinfoLayoutBinding

/**
 * Texts, cancelability, the cancel button's visibility and the button listener are applied in
 * show(), not in onCreate().
 */
class PayDialog : BaseDialog {
    var binding: DialogPayinfoLayoutBinding? = null
    var isShowBottomView = false
    var isShowCancelBtn = false
    var onButtonListener: View.OnClickListener? = null
    var isClose = true
    var confirmText = "取消"
    var cancelText = "支付"
    var confirmTextEn = "Ok"
    var cancelTextEn = "Cancel"
    var tipsStr = ""
    var mContext: Context? = null
    /**
     * Countdown length in milliseconds; the default of 0, or any value below it, starts no
     * countdown.
     */
    var timeOut = 0


    constructor(context: Context?) : super(context!!) {
        mContext = context;
    }

    constructor(context: Context?, time: Int) : super(context!!) {
        timeOut = time
    }


    private fun passThrough(ev: MotionEvent): Boolean {
        Log.d("TAG", "passThrough")
        if (mContext == null) {
            Log.d("TAG", "activity is null")
        }
        return (mContext as Activity).dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPayinfoLayoutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setCanceledOnTouchOutside(true)
        if (timeOut > 0) {
            // Ticks every 1000 ms, and the seconds shown come from integer division, so with
            // timeOut 5000 a tick at 4300 ms left reads "Cancel 4/s". Each tick overwrites the
            // cancel text that show() applied.
            object : CountDownTimer(timeOut.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val remain = millisUntilFinished / 1000
                    binding!!.cancelBtn.text = "Cancel $remain/s"
                }

                override fun onFinish() {
                    dismiss()
                }
            }.start()
        }
    }

    override fun show() {
        // super.show() runs onCreate on the first show, so binding exists before showDialog
        // dereferences it; calling showDialog first would throw.
        super.show()
        showDialog(this)
    }

    private fun showDialog(mDialog: PayDialog) {
        // Empty strings are skipped, leaving the layout's own text in place.
        if (!TextUtils.isEmpty(mDialog.tipsStr)) {
            binding!!.tipsTv.text = mDialog.tipsStr
        }
        if (!TextUtils.isEmpty(mDialog.confirmText)) {
            binding!!.okBtn.text = mDialog.confirmText
        }
        if (!TextUtils.isEmpty(mDialog.cancelText)) {
            binding!!.cancelBtn.text = mDialog.cancelText
        }
        // isClose controls both touch-outside and back-key cancelling, replacing the true set in
        // onCreate.
        setCanceledOnTouchOutside(isClose)
        setCancelable(isClose)
        binding!!.cancelBtn.visibility = if (isShowCancelBtn) View.VISIBLE else View.GONE
        if (null != onButtonListener) {
            binding!!.okBtn.setOnClickListener(onButtonListener)
            binding!!.cancelBtn.setOnClickListener(onButtonListener)
        }
    }

    /**
     * Holds one dialog built with the one-argument constructor, so it never has a countdown;
     * create() returns that same instance each time.
     */
    class Builder(context: Context?) {
        private val mDialog: PayDialog = PayDialog(context)
        fun setTips(tips: String, enTips: String?): Builder {
            mDialog.tipsStr = tips
            return this
        }

        fun isShowCancelBtn(isShow: Boolean): Builder {
            mDialog.isShowCancelBtn = isShow
            return this
        }

        fun isShowBottomLayout(isShow: Boolean): Builder {
            mDialog.isShowBottomView = isShow
            return this
        }

        fun setConfirmText(text: String, enText: String): Builder {
            mDialog.confirmText = text
            mDialog.confirmTextEn = enText
            return this
        }

        fun setCancelText(text: String, enText: String): Builder {
            mDialog.cancelText = text
            mDialog.cancelTextEn = enText
            return this
        }

        fun setButtonListener(onClickListener: View.OnClickListener?): Builder {
            mDialog.onButtonListener = onClickListener
            return this
        }

        fun touchCloseDialog(isClose: Boolean): Builder {
            mDialog.isClose = isClose
            return this
        }

        fun create(): PayDialog {
            return mDialog
        }

    }
}
