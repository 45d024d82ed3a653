/*
 * For each Preferences snapshot, hands the value under one key to a wrapped downstream collector.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FloatingBallRightCollector(
    private val collector: FlowCollector<Any>,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Any
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key gives defaultValue, so the downstream collector never receives null.
        collector.emit(value[key] ?: defaultValue)
    }
}
