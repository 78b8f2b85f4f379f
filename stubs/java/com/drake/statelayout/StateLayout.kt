// Stand-in for StateLayout (com.drake.statelayout, not served by any registry here): a
// FrameLayout whose children from the XML are the content, and which can swap it for an empty view.
package com.drake.statelayout

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val contentViews = mutableListOf<View>()
    private var emptyView: View? = null

    /** Layout for showEmpty(); when unset, StateConfig.emptyLayout is used. */
    @LayoutRes
    var emptyLayout: Int = View.NO_ID
        set(value) {
            if (field != value) {
                emptyView?.let { removeView(it) }
                emptyView = null
            }
            field = value
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) contentViews.add(getChildAt(i))
    }

    /**
     * The tag is ignored by showEmpty and showContent in this stub; StateLayout passes it to its
     * onEmpty and onContent callbacks.
     */
    fun showEmpty(tag: Any? = null) {
        val view = emptyView ?: run {
            val layout = if (emptyLayout != View.NO_ID) emptyLayout else StateConfig.emptyLayout
            if (layout == View.NO_ID) throw Resources.NotFoundException("No StateLayout emptyLayout is set")
            LayoutInflater.from(context).inflate(layout, this, false).also {
                addView(it)
                emptyView = it
            }
        }
        contentViews.forEach { it.visibility = View.GONE }
        view.visibility = View.VISIBLE
    }

    fun showContent(tag: Any? = null) {
        emptyView?.visibility = View.GONE
        contentViews.forEach { it.visibility = View.VISIBLE }
    }
}
