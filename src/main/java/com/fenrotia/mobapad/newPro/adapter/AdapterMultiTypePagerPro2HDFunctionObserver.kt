/*
 * Wraps a (Any?) -> Unit lambda as a LiveData Observer that forwards each value to it. Equality
 * and hash come from the wrapped function, so two wrappers of one function instance compare equal.
 */
package com.fenrotia.mobapad.newPro.adapter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class AdapterMultiTypePagerPro2HDFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

}
