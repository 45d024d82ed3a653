/*
 * Wraps a (Any?) -> Unit lambda as a LiveData Observer whose equality and hash come from the
 * wrapped function. Two wrappers around the same function instance therefore compare equal and
 * count as one observer in any lookup that uses equals.
 */
package com.fenrotia.mobapad.newPro.adapter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class AdapterMultiTypePagerFunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
