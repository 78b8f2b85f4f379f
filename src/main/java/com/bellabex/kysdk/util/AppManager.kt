/*
 * Keeps one shared stack of activities. Every method synchronizes on the singleton, so calls from
 * several threads do not interleave.
 */
package com.bellabex.kysdk.util

import android.app.Activity
import java.util.Stack

/**
 * The stack of open activities, so all of them can be finished at once (e.g. on logout).
 */
class AppManager private constructor() {

    private val activityStack = Stack<Activity>()

    companion object {
        private val instance = AppManager()

        fun getInstance(): AppManager = instance
    }

    @Synchronized
    fun addActivity(activity: Activity) {
        // Duplicates are kept: adding an activity twice stores it twice, and finishActivity
        // removes only one of the entries.
        activityStack.add(activity)
    }

    // Removes the activity from the stack and finishes it if it is not finishing already
    @Synchronized
    fun finishActivity(activity: Activity) {
        activityStack.remove(activity)
        if (!activity.isFinishing) {
            activity.finish()
        }
    }

    @Synchronized
    fun finishAllActivity() {
        for (activity in activityStack) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        // The stack is cleared after the loop, so it is not changed while it is being iterated.
        activityStack.clear()
    }
}
