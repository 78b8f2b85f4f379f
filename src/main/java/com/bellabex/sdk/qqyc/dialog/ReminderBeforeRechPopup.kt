/*
 * Shows a centered XPopup dialog built on the gift-purchase layout, with its text replaced in
 * onCreate. The ok button only closes the popup. The relabelled cancel button closes it and then
 * runs onResult, so the caller can act on the choice. The size and animator overrides just return
 * the base values.
 */
package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import android.widget.TextView

import com.bellabex.sdk.qqyc.R
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView

class ReminderBeforeRechPopup (context: Context, val onResult:()->Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_buygift_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.ok_btn)?.setOnClickListener{
            dismiss()
        }
        // Each lookup is null-safe, so an id missing from the layout is skipped instead of
        // crashing.
        findViewById<TextView>(R.id.tips_tv)?.text = "汗铢不足\n是否前往充值？"
        findViewById<TextView>(R.id.cancel_btn)?.text = "充值"
        findViewById<TextView>(R.id.cancel_btn)?.setOnClickListener {
            dismiss()
            onResult()
        }
    }

    override fun getMaxWidth(): Int {
        return super.getMaxWidth()
    }

    override fun getMaxHeight(): Int {
        return super.getMaxHeight()
    }

    override fun getPopupAnimator(): PopupAnimator {
        return super.getPopupAnimator()
    }
}
