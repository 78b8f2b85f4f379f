/*
 * Stand-in for the Unreal Engine game's activity on the device SDK (kysdk's BaseAcitivty), which is
 * not rebuilt here: it gives the base its root FrameLayout and camera view and calls addQrLayout,
 * as the engine does. Messages to the engine go to stubs/native/engine.c (logged under "engine").
 */
package com.bellabex.host

import android.os.Bundle
import android.widget.FrameLayout
import androidx.camera.view.PreviewView
import com.bellabex.kysdk.base.BaseAcitivty

class DeviceEngineActivity : BaseAcitivty() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        view = PreviewView(this)
        root.addView(view)
        setContentView(root)
        addQrLayout(root)
    }

    companion object {
        init {
            System.loadLibrary("engine")
        }
    }
}
