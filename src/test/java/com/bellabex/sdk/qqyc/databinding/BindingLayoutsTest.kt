/*
 * Checks view bindings in two ways. The first test lists the generated *Binding.java sources of
 * two package directories and loads each class. It calls each class's static
 * inflate(LayoutInflater) and gathers every failure as text, so one assertion reports them all.
 * The second test opens RankActivity and checks that its vb is the matching binding and is
 * attached.
 */
package com.bellabex.sdk.qqyc.databinding

import android.content.Intent
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.bellabex.sdk.qqyc.main.rank.RankActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    /** Every binding class of both packages inflates its layout and finds each view it binds. */
    @Test
    fun everyBindingInflatesItsLayout() {
        // An AppCompat theme is wrapped around the application so that layouts using AppCompat
        // attributes can resolve them while inflating.
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        )
        val failures = mutableListOf<String>()
        var count = 0
        for ((dir, pkg) in listOf(
            "src/main/java/com/bellabex/sdk/qqyc/databinding" to "com.bellabex.sdk.qqyc.databinding",
            "src/main/java/com/bellabex/kysdk/databinding" to "com.bellabex.kysdk.databinding",
        )) {
            // The paths are relative to the working directory, so the test must run from the
            // module root. list() gives null for a missing directory, and !! then stops the test.
            // Sorting keeps failure messages in a stable order.
            for (name in File(dir).list()!!.filter { it.endsWith("Binding.java") }.sorted()) {
                val cls = Class.forName("$pkg.${name.removeSuffix(".java")}")
                try {
                    val binding = cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
                    count++
                    if (binding.root == null) failures.add("${cls.simpleName}: no root")
                } catch (e: InvocationTargetException) {
                    failures.add("${cls.simpleName}: ${e.targetException}")
                }
            }
        }
        assertEquals(emptyList<String>(), failures)
        // Keeps the test from passing with no checks, for example when the directories hold few or
        // no sources.
        assertTrue(count > 90)
    }

    /** A screen on BaseActivity opens with the layout of its binding type argument. */
    @Test
    fun baseActivityOpensWithItsBinding() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RankActivity::class.java).putExtra("hzNum", 10)
        // setup() takes the activity through create, start and resume, so its root is attached to
        // a window by the time of the check.
        val activity = Robolectric.buildActivity(RankActivity::class.java, intent).setup().get()
        assertTrue(activity.vb is ActivityRankBinding)
        assertTrue(activity.vb.root.isAttachedToWindow)
    }
}
