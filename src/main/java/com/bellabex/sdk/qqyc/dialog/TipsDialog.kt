/*
 * Provides a tip dialog with a message, an optional bottom bar of confirm and cancel buttons, and
 * an optional countdown that dismisses it. Callers normally configure it through the nested
 * Builder, which stores settings in fields. showDialog applies those fields after super.show has
 * run onCreate and inflated the binding. Touches that reach the dialog itself are forwarded to the
 * owning Activity. The two-argument constructor starts a countdown of that many milliseconds.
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
import com.bellabex.sdk.qqyc.databinding.DialogApplyTeamTipsLayoutBinding

class TipsDialog : BaseDialog {
    constructor(context: Context?) : super(context!!) {
        mContext = context
    }

    /**
     * The time is in milliseconds, as CountDownTimer takes it; Builder never uses this
     * constructor, so built dialogs have no countdown.
     */
    constructor(context: Context?, time: Int) : super(context!!) {
        mContext = context
        timeOut = time
    }

    var timeOut: Int = 0
    var tipsStr = ""
    var confirmText = "确认"
    var cancelText = "取消"
    var confirmTextEn = "Ok"
    var cancelTextEn = "Cancel"
    var isShowBottomView = false
    var onButtonListener: View.OnClickListener? = null
    var binding: DialogApplyTeamTipsLayoutBinding? = null
    var isShowCancelBtn = false
    var isClose = true
    var mContext: Context? = null
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        Log.d("TAG", "dialog onTouchEvent")
        // The copy keeps the action and timing but carries the raw screen coordinates as its
        // position before being handed to the Activity.
        val event = MotionEvent.obtain(
            ev.downTime, ev.eventTime, ev.action, ev.rawX, ev.rawY,
            ev.pressure, ev.size, ev.metaState, ev.xPrecision, ev.yPrecision,
            ev.deviceId, ev.edgeFlags
        )
        return passThrough(event)
    }

    /**
     * 透传事件给当前
     */
    private fun passThrough(ev: MotionEvent): Boolean {
        Log.d("TAG", "passThrough")
        if (mContext == null) Log.d("TAG", "activity is null")
        // Requires mContext to be an Activity; the result of its dispatchTouchEvent is returned as
        // whether the dialog handled the touch.
        return (mContext as Activity).dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogApplyTeamTipsLayoutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // showDialog later resets this from isClose, so the Builder setting is the one that
        // applies.
        setCanceledOnTouchOutside(true)
        if(timeOut>0){
            object :CountDownTimer(timeOut.toLong(),1000){
                override fun onTick(millisUntilFinished: Long) {
                    val time = millisUntilFinished / 1000
                    // Each tick replaces the cancel label; with timeOut 5000, a tick at 3200 ms
                    // remaining gives 3200 / 1000 = 3, shown as "Cancel 3/s".
                    binding!!.cancelBtn.text = "Cancel $time"+"/s"

                }

                override fun onFinish() {
                    dismiss()
                }

            }.start()

        }

    }

    override fun show() {
        // super.show runs onCreate on the first show, so binding is set before showDialog uses it.
        super.show()
        showDialog(this)
    }

    private fun showDialog(mDialog: TipsDialog) {
        // Empty strings leave the text from the layout in place.
        if (!TextUtils.isEmpty(mDialog.tipsStr)) {
            binding!!.tipsTv.text = mDialog.tipsStr
        }
        if (!TextUtils.isEmpty(mDialog.confirmText)) binding!!.okBtn.text =
            mDialog.confirmText
        if (!TextUtils.isEmpty(mDialog.cancelText)) binding!!.cancelBtn.text =
            mDialog.cancelText

        setCanceledOnTouchOutside(isClose)
        setCancelable(isClose)
        if (isShowBottomView) {
            binding!!.bottomLayout.visibility = View.VISIBLE
            if (isShowCancelBtn) {
                binding!!.cancelBtn.visibility = View.VISIBLE
            } else {
                binding!!.cancelBtn.visibility = View.GONE
            }
        } else {
            binding!!.bottomLayout.visibility = View.GONE
        }
        // Both buttons share one listener, so it must tell them apart by the clicked view.
        if (null != onButtonListener) {
            binding!!.okBtn.setOnClickListener(onButtonListener)
            binding!!.cancelBtn.setOnClickListener(onButtonListener)
        }
    }

    class Builder(context: Context?) {
        private val mDialog: TipsDialog = TipsDialog(context)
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

        fun create(): TipsDialog {
            return mDialog
        }
    }
}
