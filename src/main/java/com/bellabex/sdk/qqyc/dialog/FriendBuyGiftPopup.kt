/*
 * Asks in a centered popup whether to go to the mall. ok_btn only closes it, while cancel_btn
 * closes it and then starts MallActivity from the popup's context.
 */
package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.main.mall.MallActivity
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView

class FriendBuyGiftPopup(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_buygift_layout

    override fun onCreate() {
        super.onCreate()
        val okTv = findViewById<TextView>(R.id.ok_btn)
        okTv?.setOnClickListener { dismiss() }
        val cancelTv = findViewById<TextView>(R.id.cancel_btn)
        cancelTv?.setOnClickListener {
            dismiss()
            // Dismissal is requested before the mall screen is started.
            context.startActivity(Intent(context, MallActivity::class.java))
        }
    }

    /**
     * These three overrides return the superclass defaults unchanged.
     */
    override fun getMaxWidth(): Int = super.getMaxWidth()

    override fun getMaxHeight(): Int = super.getMaxHeight()

    override fun getPopupAnimator(): PopupAnimator = super.getPopupAnimator()
}
