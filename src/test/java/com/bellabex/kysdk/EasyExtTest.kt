package com.bellabex.kysdk

import android.content.res.Resources
import com.bellabex.kysdk.util.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class EasyExtTest {
    @Test
    @Config(qualifiers = "hdpi")
    fun dpTruncatesTowardZero() {
        assertEquals(1.5f, Resources.getSystem().displayMetrics.density)
        assertEquals(4, 3.dp)
    }
}
