/*
 * Wraps a Preferences flow as a flow of one key's value, each snapshot unwrapped by
 * FloatingBallRightCollector.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FloatingBallRightFlow(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Any
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Every collect call runs a separate collection of the source with a fresh collector.
        flow.collect(FloatingBallRightCollector(collector, key, defaultValue))
    }
}
