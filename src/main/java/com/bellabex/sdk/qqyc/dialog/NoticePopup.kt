/*
 * Shows a centered popup whose background image is loaded by Glide from the img string given at
 * construction, with a close button that dismisses it. The layout comes from getImplLayoutId and
 * the views are wired in onCreate. The size and animator overrides only return the base popup's
 * values.
 */
package com.bellabex.sdk.qqyc.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageButton
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bellabex.sdk.qqyc.R
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class NoticePopup(context: Context, val img: String?) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_notice_layout
    }

    override fun onCreate() {
        super.onCreate()
        Glide.with(this).load(img).into(findViewById<ImageView>(R.id.ivNoticeBg))
        findViewById<ImageButton>(R.id.btnCloseNotice)?.setOnClickListener {
            dismiss()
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
