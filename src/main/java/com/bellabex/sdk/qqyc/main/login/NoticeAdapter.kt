/*
 * Supplies pages to a banner view: each page inflates item_banner_layout and shows one notice's
 * content in its tvNotice view.
 */
package com.bellabex.sdk.qqyc.main.login

import android.text.Html
import android.widget.TextView
import com.bellabex.sdk.qqyc.R
import com.bellabex.sdk.qqyc.model.NoticeListEntity
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class NoticeAdapter: BaseBannerAdapter<NoticeListEntity.Data.Notice>() {
    override fun bindData(
        holder: BaseViewHolder<NoticeListEntity.Data.Notice>?,
        data: NoticeListEntity.Data.Notice?,
        position: Int,
        pageSize: Int
    ) {
        val textView = holder?.findViewById<TextView>(R.id.tvNotice)
        // The content is parsed as HTML, so its markup tags show as styled text rather than as
        // literal characters.
        textView?.text = Html.fromHtml(data?.content)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner_layout
    }

}
