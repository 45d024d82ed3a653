/*
 * Wraps a callback-registering API into a Flow that emits one Boolean and then completes; a
 * registration that throws before any result arrives yields false.
 */
package com.fenrotia.mobapad.newPro.utils

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

object CallbackFlows {

    // Emits the first result delivered to the callback (or false if registering fails), then closes
    fun singleBooleanFlow(callback: ((Boolean) -> Unit) -> Unit): Flow<Boolean> =
        callbackFlow {
            // Lets only the first delivery or failure send; later ones are ignored.
            val done = AtomicBoolean(false)

            val cb: (Boolean) -> Unit = { value ->
                if (done.compareAndSet(false, true)) {
                    trySend(value)
                    close()
                }
            }

            try {
                callback(cb)
            } catch (_: Exception) {
                if (done.compareAndSet(false, true)) {
                    trySend(false)
                    close()
                }
            }

            // Suspends until close(); if the callback never fires, the flow waits here until the
            // collector cancels.
            awaitClose {  }
        }.buffer(1)
}
