/*
 * A dialog whose Builder only writes fields on one StartGameDialog instance, and create hands back
 * that same instance. onCreate inflates the binding and, when a timeout was given, starts a
 * countdown that labels the cancel button and dismisses the dialog when it ends. Each show()
 * reapplies the current fields to the views through showDialog, so fields changed between shows
 * take effect on the next show.
 */
package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import com.bellabex.sdk.qqyc.databinding.DialogStartGameLayoutBinding

class StartGameDialog : BaseDialog {
    var binding: DialogStartGameLayoutBinding? = null
    var isShowBottomView = false //是否展示底部布局
    var isShowCancelBtn = false //是否展示取消按钮
    var onButtonListener: View.OnClickListener? = null
    var isClose = true //窗口点击外部是否可以拆卸
    var confirmText = "取消" //确定按钮文字
    var cancelText = "支付"
    var confirmTextEn = "Ok" //确定按钮文字
    var cancelTextEn = "Cancel"
    var tipsStr: String = ""
    var mContext: Context? =null
    /**
     * Milliseconds for the CountDownTimer. Only the two-argument constructor sets it, and 0 means
     * no countdown.
     */
    var timeOut = 0

    constructor(context: Context?) : super(context!!) {
        mContext = context
    }
    constructor(context: Context?,time:Int) : super(context!!){
        timeOut = time
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogStartGameLayoutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setCanceledOnTouchOutside(true)
        if (timeOut>0){
            object: CountDownTimer(timeOut.toLong(),1000){
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 3999 ms left shows 3. Ticks overwrite
                    // whatever cancelText showDialog put on the button.
                    binding!!.cancelBtn.text = "Cancel ${(millisUntilFinished/1000)}/s"
                }
                override fun onFinish() {
                    dismiss()
                }
            }.start()
        }
    }

    override fun show() {
        super.show()
        //页面重新展示时重新进行初始化
        showDialog(this)
    }

    //根据参数初始化弹窗
    private fun showDialog(mDialog: StartGameDialog) {
        //展示文字
        if (!TextUtils.isEmpty(mDialog.tipsStr)) {
            // An empty string leaves the layout's own text in place. The same applies to both
            // button labels.
            binding!!.tipsTv.text = mDialog.tipsStr
        }
        //确定按钮
        if (!TextUtils.isEmpty(mDialog.confirmText)) {
            binding!!.okBtn.text = mDialog.confirmText
        }
        //取消按钮
        if (!TextUtils.isEmpty(mDialog.cancelText)) {
            binding!!.cancelBtn.text = mDialog.cancelText
        }
        // Applies isClose to both outside touches and the back key, replacing the true set in
        // onCreate.
        setCanceledOnTouchOutside(isClose)
        setCancelable(isClose)
        //底部布局
        if (isShowBottomView) {
            binding!!.bottomLayout.visibility = View.VISIBLE
            // The cancel button's visibility is only decided while the bottom layout is visible.
            if (isShowCancelBtn) {
                binding!!.cancelBtn.visibility = View.VISIBLE
            } else {
                binding!!.cancelBtn.visibility = View.GONE
            }
        } else {
            binding!!.bottomLayout.visibility = View.GONE
        }

        //监听事件
        if (onButtonListener != null) {
            binding!!.okBtn.setOnClickListener(onButtonListener)
            binding!!.cancelBtn.setOnClickListener(onButtonListener)
        }
    }

    /**
     * 静态内部类
     */
    class Builder(context: Context?) {
        /**
         * One dialog per Builder, so calling create twice returns the same object.
         */
        private val mDialog: StartGameDialog = StartGameDialog(context)


        //提示文字设置
        fun setTips(tips: String, enTips: String?): Builder {
            // Only the first argument is stored.
            mDialog.tipsStr = tips
            return this
        }

        //取消按钮是否展示
        fun isShowCancelBtn(isShow: Boolean): Builder {
            mDialog.isShowCancelBtn = isShow
            return this
        }

        //底部布局按钮是否展示
        fun isShowBottomLayout(isShow: Boolean): Builder {
            mDialog.isShowBottomView = isShow
            return this
        }

        //确定按钮文字
        fun setConfirmText(text: String, enText: String): Builder {
            mDialog.confirmText = text
            mDialog.confirmTextEn = enText
            return this
        }

        //取消按钮文字
        fun setCancelText(text: String, enText: String): Builder {
            mDialog.cancelText = text
            mDialog.cancelTextEn = enText
            return this
        }

        /**
         * 点击事件监听
         */
        fun setButtonListener(onClickListener: View.OnClickListener?): Builder {
            mDialog.onButtonListener = onClickListener
            return this
        }

        /**
         * 触摸外关闭弹窗属性
         */
        fun touchCloseDialog(isClose: Boolean): Builder {
            mDialog.isClose = isClose
            return this
        }

        fun create(): StartGameDialog {
            return mDialog
        }

    }

}
