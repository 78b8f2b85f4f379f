// Stand-in for BRV's DividerOrientation (com.drake.brv.annotaion, not served by any registry
// here): which gaps a DefaultDecoration puts between rows.
package com.drake.brv.annotaion

enum class DividerOrientation {
    /** Gaps between items laid out side by side. */
    HORIZONTAL,

    /** Gaps between items laid out one under another. */
    VERTICAL,

    /** Gaps between rows and between columns of a grid. */
    GRID
}
