/*
 * Sends the value stored under one key in each Preferences snapshot on to a wrapped collector.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FloatingBallEnabledCollector(
    private val collector: FlowCollector<Any>,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Any
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // If the snapshot lacks the key, defaultValue is sent, so nothing null goes on.
        collector.emit(value[key] ?: defaultValue)
    }
}
