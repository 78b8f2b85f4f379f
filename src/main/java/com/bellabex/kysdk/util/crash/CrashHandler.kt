package com.bellabex.kysdk.util.crash

import android.app.Application
import android.util.Log

/**
 * Logs an uncaught exception with the app it happened in, then hands it on to the handler that
 * was in place before (which normally ends the process).
 */
class CrashHandler : Thread.UncaughtExceptionHandler {

    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private var appName: String = ""

    fun init(application: Application) {
        appName = application.packageName
        val current = Thread.getDefaultUncaughtExceptionHandler()
        // Initialized again (e.g. a new Application): keep the handler that was there first
        defaultHandler = if (current is CrashHandler) current.defaultHandler else current
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        Log.e("CrashHandler", "Uncaught exception in $appName, thread ${t.name}", e)
        defaultHandler?.uncaughtException(t, e)
    }
}
