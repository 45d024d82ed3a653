/*
 * Adapts a Kotlin function into an androidx lifecycle Observer, forwarding each changed value to
 * it.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class AtyVipMainComposeKtSamAndroidxLifecycleObserver0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality depends only on the wrapped function, so a new wrapper around the same function
        // equals this one.
        if ((other is Observer<*>) && (other is FunctionAdapter)) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
