/*
 * Stand-in for the Unreal Engine game's activity (the host), which is not rebuilt here.
 * It does the engine's part and no more: gives BaseV2Acitivty its root FrameLayout and camera view,
 * calls addBaseUILayout, and sends the engine's first messages. What the app tells the engine
 * (nativeMediapipeCallBack) lands in the native stand-in (stubs/native/engine.c), which logs it
 * under the tag "engine".
 */
package com.bellabex.host

import android.os.Bundle
import android.widget.FrameLayout
import androidx.camera.view.PreviewView
import com.bellabex.sdk.qqyc.base.BaseV2Acitivty

class EngineActivity : BaseV2Acitivty() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        view = PreviewView(this)
        root.addView(view)
        setContentView(root)
        addBaseUILayout(root)
        // The engine calls in once it has loaded, which is after the activity has resumed.
        root.post {
            MsgUEToAndroid("1.0|20005")
            MsgUEToAndroid("1.0|20006")
            GetUserID(true)
        }
    }

    companion object {
        init {
            System.loadLibrary("engine")
        }
    }
}
