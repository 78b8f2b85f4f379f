/*
 * Returns the layout id fixed at construction on every call; that id is the view type the adapter
 * uses.
 */
package com.bellabex.sdk.qqyc.main.teashop

/**
 * Gives every model and position the same layout, so all items share one view type.
 */
internal class LayoutTypeProvider(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
