/*
 * Shows the first notice from a notice-list response: its image fills the banner and also opens at
 * once in a popup, which tapping the banner reopens; the close button only hides the banner.
 */
package com.bellabex.sdk.qqyc.base

import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bellabex.sdk.qqyc.dialog.NoticePopup
import com.bellabex.sdk.qqyc.model.NoticeListEntity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

internal fun BaseV2Acitivty.showNotice(resultStr: String?) {
    if (!TextUtils.isEmpty(resultStr)) {
        val noticeListEntity: NoticeListEntity = JSONObject.parseObject(resultStr, NoticeListEntity::class.java)
        // Missing data or an empty list returns here, so the banner keeps whatever visibility it
        // already had.
        if (noticeListEntity.data?.noticeList.isNullOrEmpty()) {
            return
        }
        vb?.flNotice?.visibility = View.VISIBLE
        val imgUrl = noticeListEntity.data.noticeList[0]?.img_url
        Glide.with(this).load(imgUrl).into(vb?.ivNoticeBg!!)
        val noticePopup = NoticePopup(this, imgUrl)
        val noticePopupView: BasePopupView =
            XPopup.Builder(this).isViewMode(true).hasStatusBar(false).hasShadowBg(true).hasNavigationBar(false)
                .asCustom(noticePopup)
        noticePopupView.show()
        // The popup view is built once and reused, so each banner tap shows the same instance.
        vb?.flNotice?.setOnClickListener {
            noticePopupView.show()
        }
        vb?.btnCloseNotice?.setOnClickListener {
            vb?.flNotice?.visibility = View.GONE
        }
    }
}
