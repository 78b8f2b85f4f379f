/*
 * Wraps a Kotlin function that takes a nullable string-keyed map as a LiveData Observer, and
 * passes each change straight to it.
 */
package com.bellabex.sdk.qqyc.main.teashop

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(
    private val function: Function1<Map<String, Any?>?, Unit>,
    ) : Observer<Map<String, Any?>?>, FunctionAdapter {
    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun onChanged(value: Map<String, Any?>?) {
        function.invoke(value)
    }

    /**
     * Two adapters are equal when they wrap the same function, so a new adapter built around that
     * function matches this one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }


}
