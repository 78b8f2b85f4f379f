/*
 * Wraps a one-argument function as a LiveData Observer that forwards each changed value to that
 * function. Equality and hash code come from the wrapped function, so two adapters built around
 * the same function instance are equal and hash alike.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Only an object that is both an Observer and a FunctionAdapter can be equal; anything
        // else gives false before the delegates are compared.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
