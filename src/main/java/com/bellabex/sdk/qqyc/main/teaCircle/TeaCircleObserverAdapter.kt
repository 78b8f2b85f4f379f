package com.bellabex.sdk.qqyc.main.teaCircle

import androidx.lifecycle.Observer

/**
 * Wraps a lambda as a LiveData Observer and forwards each value to it unchanged.
 */
internal class TeaCircleObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        function(value)
    }

    // Adapters wrapping the same function are treated as the same observer
    override fun equals(other: Any?): Boolean {
        return other is TeaCircleObserverAdapter<*> && function == other.function
    }

    /**
     * Hashes by the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
