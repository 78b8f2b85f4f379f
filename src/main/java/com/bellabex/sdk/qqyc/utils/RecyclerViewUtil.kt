package com.bellabex.sdk.qqyc.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * True when the list shows its bottom edge, i.e. it cannot scroll further down.
 */
fun isRecyclerViewBottomVisible(rv: RecyclerView): Boolean = !rv.canScrollVertically(1)

@JvmName("recyclerViewBottomVisible")
fun RecyclerView.isRecyclerViewBottomVisible(): Boolean = isRecyclerViewBottomVisible(this)
