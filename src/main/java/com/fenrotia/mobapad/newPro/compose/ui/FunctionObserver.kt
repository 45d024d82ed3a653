/*
 * Adapts a Kotlin lambda into a LiveData Observer, passing each changed value to it, with equality
 * and hashing based on the wrapped function.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(@JvmField val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        // Equals only another Observer that is also a FunctionAdapter holding an equal function.
        return if (other is Observer<*> && other is FunctionAdapter)
            functionDelegate == other.functionDelegate
        else false
    }

    override fun hashCode() = functionDelegate.hashCode()
}
