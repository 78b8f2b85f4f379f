/*
 * Application subclass that publishes itself and its context through companion fields, sets up
 * crash handling, utilities, image loading, the empty-state layout and HTTP on creation, then
 * watches activity lifecycles. The companion also holds state shared across the app: the socket
 * service, connection and team flags, and LiveData for battery, Wi‑Fi and send results. On every
 * resume after the first, a one-shot timer checks the shared WebSocket service after four seconds
 * and reconnects it if it is not open.
 */
package com.bellabex.sdk.qqyc

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.Utils
import com.coorchice.library.ImageEngine
import com.drake.statelayout.StateConfig
import com.bellabex.kysdk.util.SingleLiveEvent
import com.bellabex.kysdk.util.crash.CrashHandler
import com.bellabex.sdk.qqyc.net.RxHttpManager
import com.bellabex.sdk.qqyc.service.WebSocketClientService
import com.bellabex.sdk.qqyc.utils.GlideSuperTextEngine

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

import kotlin.properties.Delegates

class MyApplication : Application() {
    /**
     * Starts false and becomes true after the first activity resume, so only later resumes
     * schedule the reconnect check.
     */
    var isFirst: Boolean = false

    companion object {
        /**
         * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApplication
        /**
         * Delegates.notNull throws IllegalStateException if read before onCreate assigns it.
         */
        var CONTEXT: Context by Delegates.notNull()
        var socketClientService: WebSocketClientService? = null
        var socketFirstConnect: Boolean = true
        /**
         * Created with no value, so observers receive nothing until some other code posts one.
         */
        val batteryResult = MutableLiveData<Int>()
        val wifiConnectResult = MutableLiveData<Boolean>()
        val sendUeResult = SingleLiveEvent<String>()
        var isTeam: Boolean = false
        var isTeamOwner: Boolean = false
        var sendMsgDate: MutableMap<String, Long> = mutableMapOf()
        var isRegister: Boolean? = false
    }

    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    @SuppressLint("StaticFieldLeak")
    override fun onCreate() {
        super.onCreate()
        // Both static references are assigned before the setup calls that follow.
        CONTEXT = applicationContext
        instance = this
        CrashHandler().init(instance)
        Utils.init(instance)
        ImageEngine.install(GlideSuperTextEngine(instance))
        StateConfig.emptyLayout = R.layout.layout_empty
        // Passes the application context cast back to Application.
        RxHttpManager().init(applicationContext as Application)
        appStatusData()

    }

    private fun appStatusData() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Log.i("TAG", "onActivityCreated: ")
            }

            override fun onActivityStarted(activity: Activity) {
                Log.i("TAG", "onActivityStarted: ")
            }

            override fun onActivityResumed(activity: Activity) {
                Log.i("WebSocket", "onActivityResumed: ")
                // The first resume only sets isFirst. Every later resume creates a new Timer that
                // checks the socket once, after 4000 ms, and then ends.
                if (isFirst) {
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            // Cancelling inside run stops this Timer's thread after its single
                            // run, so each resume's timer does not linger.
                            timer.cancel()
                            // 判断是否需要重连
                            if (WebSocketClientService.webSocketService != null) {
                                if (!WebSocketClientService.webSocketService?.isConnectOpen()!!) {
                                    WebSocketClientService.webSocketService?.reconnectWs()
                                }
                            }
                        }
                    }, 1000L * 4)
                }
                isFirst = true

            }

            override fun onActivityPaused(activity: Activity) {
                Log.i("TAG", "onActivityPaused: ")
            }

            override fun onActivityStopped(activity: Activity) {
                Log.i("TAG", "onActivityStopped: ")
            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
                Log.i("TAG", "onActivitySaveInstanceState: ")
            }

            override fun onActivityDestroyed(activity: Activity) {
                Log.i("TAG", "onActivityDestroyed: ")
            }
        })
    }

    private fun initCSJAD() {
    }
    /**
     * Reads the first line of /proc/<pid>/cmdline, where the process name is stored, and trims
     * every leading and trailing character up to and including space, which also removes NUL
     * padding.
     */
    private fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            // readLine returns null on an empty file, and that null is returned unchanged.
            var processName = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            // Runs on both the success and failure paths, so the reader is closed even after the
            // early return.
            try {
                if (reader != null) {
                    reader.close()
                }
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
        return null
    }
}
