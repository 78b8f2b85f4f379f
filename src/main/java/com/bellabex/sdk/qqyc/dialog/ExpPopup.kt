package com.bellabex.sdk.qqyc.dialog

import android.content.Context
import android.widget.TextView
import com.bellabex.sdk.qqyc.R
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.ScrollScaleAnimator
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation

class ExpPopup(context: Context, val exp: String, val totalExp: String) :
    AttachPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_exp_layout
    }

    override fun onCreate() {
        super.onCreate()
        // Shows current over total, e.g. exp "30" and totalExp "100" give "经验值：30/100".
        findViewById<TextView>(R.id.tvExp).text = "经验值："+exp+"/"+totalExp
    }

    override fun getPopupAnimator(): PopupAnimator {
        // Every branch builds the same ScrollAlphaFromTop animator, so position and side do not
        // change the animation.
        return if (isShowUpToTarget) ScrollScaleAnimator(
            popupContentView, animationDuration,
            if (isShowLeft) PopupAnimation.ScrollAlphaFromTop else PopupAnimation.ScrollAlphaFromTop
        ) else ScrollScaleAnimator(
            popupContentView, animationDuration,
            if (isShowLeft) PopupAnimation.ScrollAlphaFromTop else PopupAnimation.ScrollAlphaFromTop
        )
    }
}
