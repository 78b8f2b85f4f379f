/*
 * Shows a password-entry dialog for one Wi-Fi network and passes the typed password to a callback
 * supplied by the caller. The Builder creates the dialog at once, and its setters write into the
 * dialog's public fields. When show() is called, onCreate runs on the first show and inflates the
 * binding. showDialog then applies the cancel flags, fills the hint with the network name and
 * wires the two buttons.
 */
package com.bellabex.kysdk.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.bellabex.kysdk.R
import com.bellabex.kysdk.databinding.DialogWifiPwdLayoutBinding

/**
 * The context is force-unwrapped, so a null context throws at construction, not when the dialog is
 * shown.
 */
class WifiPwdDialog(
    context: Context?,
    onConnectClick: (String, WifiPwdDialog) -> Unit
) : BaseDialog(context!!, R.style.TransparentDialogStyle) {

    lateinit var binding: DialogWifiPwdLayoutBinding

    /**
     * This flag drives both setCancelable and setCanceledOnTouchOutside; with the default false,
     * neither the back key nor an outside tap closes the dialog.
     */
    var isClose = false

    /**
     * The callback receives the password text and this dialog. The OK button does not dismiss, so
     * closing the dialog is left to the callback.
     */
    lateinit var onClick: (String, WifiPwdDialog) -> Unit//连接密码的弹窗

    init {
        onClick = onConnectClick
    }

    var confirmText = "确认"
    var cancelText = "取消"
    var confirmTextEn = "Ok"
    var cancelTextEn = "Cancel"
    var titlesStr = ""
    var enTitlesStr = ""
    var tipsStr = ""
    var enTipsStr = ""
    /**
     * Read on every show to build the hint, so a change made after the first show appears on the
     * next one.
     */
    var wifiName = ""
    var isShowBottomView = false
    var isShowCancelBtm = false //是否显示取消按钮

    // 对dialog中的按钮添加点击事件
    var onButtonListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogWifiPwdLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This setting is overwritten by showDialog with isClose, which runs after onCreate on
        // every show.
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        // This call must come first: on the first show it triggers onCreate, which sets binding
        // before showDialog reads it. The reverse order would throw on the uninitialized lateinit.
        super.show()
        showDialog(this)
    }

    private fun showDialog(mDialog: WifiPwdDialog) {
        setCanceledOnTouchOutside(isClose)
        setCancelable(isClose)
        val window = window!!
        window.decorView.setBackgroundResource(R.color.color_00000000)
        binding.tvEditHint.text = "请输入“${wifiName}”的密码"

        // Both listeners are set again on each show, replacing the earlier ones, so repeated shows
        // do not stack handlers.
        binding.tvCancel.setOnClickListener {
            this@WifiPwdDialog.dismiss()
        }
        binding.tvOk.setOnClickListener {
            // The raw text is passed as is, possibly empty; it is not trimmed or checked here.
            onClick.invoke(binding.etPwd.text.toString(), this@WifiPwdDialog)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Every setter returns the Builder for chaining and changes the dialog already constructed, so
     * setters called after create() still affect it.
     */
    class Builder(context: Context?, onConnectClick: (String, WifiPwdDialog) -> Unit) {
        val mDialog = WifiPwdDialog(context, onConnectClick)

        fun setTitle(title: String, enTitle: String): Builder {
            mDialog.titlesStr = title
            mDialog.enTitlesStr = enTitle
            return this
        }

        fun setTips(tips: String, enTips: String): Builder {
            mDialog.tipsStr = tips
            mDialog.enTipsStr = enTips
            return this
        }

        fun setWifiName(wifiName: String): Builder {
            mDialog.wifiName = wifiName
            return this
        }


        /**
         * 是否显示取消按钮，默认不显示
         * @param isShow true显示，false不显示
         */
        fun isShowCancelBtn(isShow: Boolean): Builder {
            mDialog.isShowCancelBtm = isShow
            return this
        }

        fun isShowBottomLayout(isShow: Boolean): Builder {
            mDialog.isShowBottomView = isShow
            return this
        }

        /**
         * 设置主按钮文字
         * @param text 文字
         */
        fun setConfirmText(text: String, enText: String): Builder {
            mDialog.confirmText = text
            mDialog.confirmTextEn = enText

            return this
        }


        /**
         * 设置取消按钮的文字
         * @param text 文字
         */
        fun setCancelText(text: String, enText: String): Builder {
            mDialog.cancelText = text
            mDialog.cancelTextEn = enText
            return this
        }

        /**
         * 对dialog中的按钮添加点击事件
         */
        fun setButtonListener(onClickListener: View.OnClickListener?): Builder {
            mDialog.onButtonListener = onClickListener
            return this
        }

        /**
         * 设置触摸dialog外侧是否关闭dialog
         */
        fun touchCloseDialog(isClose: Boolean): Builder {
            mDialog.isClose = isClose
            return this
        }

        /**
         * Returns the single dialog made when the Builder was constructed; repeated calls give the
         * same instance.
         */
        fun create(): WifiPwdDialog {
            return mDialog
        }
    }
}
