/* Stand-in part of the Unreal Engine host: lets NativeActivity.onCreate run on the JVM under Robolectric. */
package com.bellabex.host

import android.app.Activity
import android.app.NativeActivity
import android.os.Bundle
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowActivity
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * NativeActivity.onCreate casts getClassLoader() to dalvik.system.BaseDexClassLoader and loads
 * lib"main".so through loadNativeCode(); neither exists on the JVM. This shadow runs plain
 * Activity.onCreate instead, so a NativeActivity subclass behaves like an ordinary Activity.
 */
@Implements(NativeActivity::class)
class ShadowNativeActivity : ShadowActivity() {
    @RealObject
    private lateinit var realNativeActivity: NativeActivity

    @Implementation
    protected fun onCreate(savedInstanceState: Bundle?) {
        // NativeActivity.onCreate also takes the window's surface and input queue and sets its own
        // content view. Only Activity.onCreate runs here, so the window shows the subclass's own
        // views.
        reflector(ActivityReflector::class.java, realNativeActivity).onCreate(savedInstanceState)
    }

    @ForType(Activity::class)
    interface ActivityReflector {
        @Direct
        fun onCreate(savedInstanceState: Bundle?)
    }
}
