/*
 * Wraps a function as a LiveData Observer that passes each value to it. Equality and hash code
 * come from the wrapped function.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把 Kotlin 函数适配为 LiveData 的 [Observer]，相等性按所包装的函数判断。
 */
internal class AccountLoginObserverAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {
    override val functionDelegate: Function<*>
        get() {
            return function
        }

    override fun equals(other: Any?): Boolean {
        // Any other Observer that is also a FunctionAdapter counts as equal when its delegate
        // function equals this one. Anything else is unequal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Hashes by the function, so the hash agrees with equals.
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: Any?) {
        function(t)
    }
}
