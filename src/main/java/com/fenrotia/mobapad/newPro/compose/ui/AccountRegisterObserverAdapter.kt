/*
 * Adapts a function into a LiveData Observer that passes each changed value to it. Equality and
 * hash code follow the wrapped function.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把 Kotlin 函数适配为 LiveData 的 [Observer]，相等性按所包装的函数判断。
 */
internal class AccountRegisterObserverAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {
    override val functionDelegate: Function<*>
        get() {
            return function
        }

    override fun equals(other: Any?): Boolean {
        // Only another Observer that is also a FunctionAdapter can be equal, and only when its
        // delegate function equals this one.
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Uses the function's hash so it stays consistent with equals.
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: Any?) {
        function(t)
    }
}
