/*
 * Shows a centered popup with a single status image that reports a recharge result chosen by type.
 * The size and animator overrides return the base popup's values unchanged.
 */
package com.bellabex.sdk.qqyc.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import com.bellabex.sdk.qqyc.R
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class RechargeTipsPopup(context: Context,val type:Int) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tips_layout
    }

    override fun onCreate() {
        super.onCreate()
        val image = findViewById<ImageView>(R.id.ivStatus)
        // Only type 0 shows the success image; every other value, such as 1 or -1, shows the
        // failure image.
        if(type == 0){
            image.setImageResource(R.drawable.icon_recharge_success_text)
        }else{
            image.setImageResource(R.drawable.icon_recharge_fail_text)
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
