/*
 * Keys are created on first use and never removed, so every with(key) call for a key returns one
 * shared LiveData. Observers filter what they receive through the version counter below.
 */
package com.bellabex.kysdk.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * App-wide event bus: one MutableLiveData per key. An observer gets only the values set after it
 * started observing (a value set earlier is not replayed to it), each once, while its lifecycle
 * is active or as soon as it becomes active again.
 */
class LiveDataBus private constructor() {

    private val bus = HashMap<String, BusMutableLiveData<Any>>()

    companion object {
        private val instance = LiveDataBus()

        fun get(): LiveDataBus = instance
    }

    @Synchronized
    fun with(key: String): MutableLiveData<Any> {
        return bus.getOrPut(key) { BusMutableLiveData() }
    }

    private class BusMutableLiveData<T> : MutableLiveData<T>() {
        // Counts the values set, so an observer can tell values set before it came
        private var version = 0

        override fun setValue(value: T?) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // For example, if three values were set before observing, startVersion is 3. The
            // stored value LiveData delivers on activation is skipped, and the fourth setValue
            // makes version 4 and is passed on.
            val startVersion = version
            super.observe(owner) { t ->
                if (version > startVersion) {
                    observer.onChanged(t)
                }
            }
        }
    }
}
