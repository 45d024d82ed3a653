/*
 * Passes, for every Preferences snapshot it receives, the value under one key on to a wrapped
 * collector.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FactoryResetVisibleCollector(
    private val collector: FlowCollector<Any>,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Any
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // When the key is missing, defaultValue is emitted, so downstream never sees null.
        collector.emit(value[key] ?: defaultValue)
    }
}
