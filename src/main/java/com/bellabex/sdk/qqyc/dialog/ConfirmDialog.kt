package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bellabex.sdk.qqyc.databinding.DialogApplyTeamTipsLayoutBinding

/**
 * Notice with a title, a text and a confirm button; the cancel button shows only when asked for.
 * Both buttons share one listener, which decides by view id and dismisses the dialog itself.
 */
class ConfirmDialog(context: Context) : BaseDialog(context) {
    var binding: DialogApplyTeamTipsLayoutBinding? = null
    var titleStr = ""
    var tipsStr = ""
    var confirmText = "确认"
    var isShowCancelBtn = true
    var onButtonListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogApplyTeamTipsLayoutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setCanceledOnTouchOutside(true)
    }

    override fun show() {
        // Dialog.show() runs onCreate first, which creates binding before it is filled here.
        super.show()
        binding!!.tipsTv.text = if (TextUtils.isEmpty(titleStr)) tipsStr else "$titleStr\n\n$tipsStr"
        if (!TextUtils.isEmpty(confirmText)) binding!!.okBtn.text = confirmText
        binding!!.bottomLayout.visibility = View.VISIBLE
        binding!!.cancelBtn.visibility = if (isShowCancelBtn) View.VISIBLE else View.GONE
        if (null != onButtonListener) {
            binding!!.okBtn.setOnClickListener(onButtonListener)
            binding!!.cancelBtn.setOnClickListener(onButtonListener)
        }
    }

    /**
     * Every setter writes into the single dialog built here; create() returns that instance.
     */
    class Builder(context: Context) {
        private val mDialog = ConfirmDialog(context)

        fun setTitle(title: String): Builder {
            mDialog.titleStr = title
            return this
        }

        fun setTips(tips: String): Builder {
            mDialog.tipsStr = tips
            return this
        }

        fun setCancelBtn(isShow: Boolean): Builder {
            mDialog.isShowCancelBtn = isShow
            return this
        }

        fun setConfirmText(text: String): Builder {
            mDialog.confirmText = text
            return this
        }

        fun setButtonListener(onClickListener: View.OnClickListener?): Builder {
            mDialog.onButtonListener = onClickListener
            return this
        }

        fun create(): ConfirmDialog {
            return mDialog
        }
    }
}
