/*
 * Shows a privacy notice dialog whose text links to two agreement pages opened in
 * AgreementActivity. The info argument picks the mode: "1" gives agree and refuse buttons, and
 * anything else gives a single confirm button. Button clicks are only forwarded to the
 * DialogCallBack set by setmDialogCallBack; neither button dismisses the dialog itself.
 */
package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.databinding.DialogPrivateBinding
import com.bellabex.sdk.qqyc.main.AgreementActivity
import com.bellabex.sdk.qqyc.net.YCBaseUrl

class PrivateDialog(context: Context, info: String) : BaseDialog(context), View.OnClickListener {
    var showContent = ""
    lateinit var binding: DialogPrivateBinding
    var mDialogCallBack: DialogCallBack? = null

    init {
        showContent = info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPrivateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        binding.okBtn.setOnClickListener(this)
        binding.cancelBtn.setOnClickListener(this)
        if (showContent == "1") {
            binding.cancelBtn.text = "同意并继续"
            binding.okBtn.text = "拒绝"
            binding.cancelBtn.visibility = View.VISIBLE
        } else {
            binding.okBtn.text = "确认"
            binding.cancelBtn.visibility = View.GONE
        }
        initData()
    }


    fun setmDialogCallBack(mCallBack: DialogCallBack) {
        mDialogCallBack = mCallBack
    }


    interface DialogCallBack {
        /**
         * Receives the clicked button's view id, R.id.cancel_btn or R.id.ok_btn, not a numeric
         * code.
         */
        fun select(pwd: Int)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // With no callback set, clicks do nothing.
            R.id.cancel_btn -> mDialogCallBack?.select(v.id)
            R.id.ok_btn -> mDialogCallBack?.select(v.id)
        }
    }

    private fun initData() {
        // The spans below use fixed character offsets into the layout's text, so that text must be
        // at least 30 characters long or setSpan throws an IndexOutOfBoundsException.
        val str = binding.tvPrivate.text.toString()
        Log.i("TAG", "initData: $str")

        //设置部分文字点击事件
        val ss = SpannableString(str)
        var clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                nextPage(YCBaseUrl.userUrl)
            }
        }
        // Characters 19 to 22 open the user agreement URL; the end offset 23 is exclusive.
        ss.setSpan(clickableSpan, 19, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                nextPage(YCBaseUrl.agreementUrl)
            }
        }
        ss.setSpan(clickableSpan, 25, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //设置部分文字颜色
        val foregroundColorSpan = ForegroundColorSpan(context.resources.getColor(R.color.text_color_tab2))
        // The color span covers characters 18 to 29, framing both clickable ranges and the
        // characters around them.
        ss.setSpan(foregroundColorSpan, 18, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvPrivate.setText(ss)
        //设置该行为后，点击事件才能生效
        binding.tvPrivate.setMovementMethod(LinkMovementMethod.getInstance())

    }

    /**
     * The URL travels to AgreementActivity as the "url" extra.
     */
    private fun nextPage(url: String) {
        context.startActivity(Intent(context, AgreementActivity::class.java).putExtra("url", url))
    }
}
