/*
 * Holds the global switches and paths shared by kysdk. DEBUG can be changed at runtime. IMAGEPATH2
 * is recomputed from the external storage root on every read and ends in a separator.
 */
package com.bellabex.kysdk.net

import android.os.Environment
import java.io.File

class YCPublicConfig {
    companion object {
        // Debug build: test hosts, debug logging, UDP mirror of engine messages
        @JvmField
        var DEBUG = true

        // Where camera photos are written; a file name is appended directly
        val IMAGEPATH2: String
            get() = Environment.getExternalStorageDirectory().absolutePath + File.separator +
                    "DCIM" + File.separator + "Camera" + File.separator
    }
}
