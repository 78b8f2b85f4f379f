// Stand-in for BRV's PageRefreshLayout (com.drake.brv, not served by any registry here), built on
// the served SmartRefreshLayout: pull down runs the onRefresh block. With upFetchEnabled the list
// is a chat-style one whose older items are fetched by that pull, so pulling up loads nothing.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SmartRefreshLayout(context, attrs) {

    private var refreshBlock: (PageRefreshLayout.() -> Unit)? = null

    /** Pulling down fetches earlier items; loading more at the bottom is off. */
    var upFetchEnabled: Boolean = false
        set(value) {
            field = value
            setEnableLoadMore(!value)
        }

    /**
     * In this stub, load more is off and the block runs only on pull-down. BRV's PageRefreshLayout
     * also runs onRefresh when loading more at the bottom, unless onLoadMore is set.
     */
    init {
        setEnableLoadMore(false)
        setOnRefreshListener { refreshBlock?.invoke(this) }
    }

    override fun onAttachedToWindow() {
        // A header is needed for the pull to be seen; the app sets no default one.
        if (refreshHeader == null) setRefreshHeader(ClassicsHeader(context))
        super.onAttachedToWindow()
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        refreshBlock = block
        return this
    }
}
