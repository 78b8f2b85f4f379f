// Stand-in for StateLayout's StateConfig (com.drake.statelayout, not served by any registry
// here): the layouts every StateLayout uses when it sets none of its own.
package com.drake.statelayout

import android.view.View
import androidx.annotation.LayoutRes

object StateConfig {
    /** Layout shown by showEmpty() in a StateLayout without its own emptyLayout. */
    @JvmStatic
    @LayoutRes
    var emptyLayout: Int = View.NO_ID
}
