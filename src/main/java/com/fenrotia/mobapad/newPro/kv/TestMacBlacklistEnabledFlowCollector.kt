/*
 * Receives each Preferences snapshot, looks up one key, and passes the stored value downstream, or
 * the default when the key is missing.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TestMacBlacklistEnabledFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val key: Preferences.Key<Any?>,
    private val defaultValue: Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Throws ClassCastException if upstream emits a non-Preferences value.
        val preferences = value as Preferences
        val stored = preferences[key]
        val normalized = stored ?: defaultValue
        collector.emit(normalized)
    }
}
