// Stand-in for BRV's DefaultDecoration (com.drake.brv, not served by any registry here): equal
// gaps between the rows of a list or grid, as set in `RecyclerView.divider { }`.
package com.drake.brv

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

/**
 * The stub only sets offsets and has no onDraw, so the gaps stay empty; BRV's DefaultDecoration
 * draws its divider into them.
 */
class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /** Which gaps are made; by default follows the layout manager's orientation. */
    var orientation: DividerOrientation? = null

    private var size = 1
    private var marginStart = 0
    private var marginEnd = 0

    private fun px(value: Int, dp: Boolean): Int =
        if (dp) (value * context.resources.displayMetrics.density + 0.5f).toInt() else value

    /** Gap between items, in dp when [dp] is true, else in px. */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = px(width, dp)
    }

    /** Space kept before the first and after the last item, in dp when [dp] is true. */
    fun setMargin(start: Int = 0, end: Int = 0, dp: Boolean = false) {
        // In BRV, setMargin insets the drawn divider from the item's edges. This stub instead uses
        // the margins as space before the first item and after the last.
        marginStart = px(start, dp)
        marginEnd = px(end, dp)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        val manager = parent.layoutManager
        val orient = orientation ?: when {
            manager is GridLayoutManager -> DividerOrientation.GRID
            manager is LinearLayoutManager && manager.orientation == RecyclerView.HORIZONTAL -> DividerOrientation.HORIZONTAL
            else -> DividerOrientation.VERTICAL
        }
        when (orient) {
            DividerOrientation.HORIZONTAL -> {
                outRect.left = if (position == 0) marginStart else 0
                outRect.right = if (position == count - 1) marginEnd else size
            }
            DividerOrientation.VERTICAL -> {
                outRect.top = if (position == 0) marginStart else 0
                outRect.bottom = if (position == count - 1) marginEnd else size
            }
            DividerOrientation.GRID -> {
                val span = (manager as? GridLayoutManager)?.spanCount ?: 1
                val column = position % span
                val row = position / span
                val rows = (count + span - 1) / span
                // every cell gets the same share of the margins and gaps, so columns keep one width
                val share = (marginStart + marginEnd + (span - 1) * size) / span
                outRect.left = marginStart + column * (size - share)
                outRect.right = share - outRect.left
                outRect.top = if (row == 0) 0 else size / 2
                outRect.bottom = if (row == rows - 1) 0 else size - size / 2
            }
        }
    }
}
