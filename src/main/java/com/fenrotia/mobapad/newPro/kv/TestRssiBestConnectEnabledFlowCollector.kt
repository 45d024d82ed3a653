/*
 * For each snapshot, casts the emission to Preferences, reads the key, replaces null with the
 * default, then emits downstream in the same coroutine.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TestRssiBestConnectEnabledFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val key: Preferences.Key<Any?>,
    private val defaultValue: Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val preferences = value as Preferences
        val stored = preferences[key]
        val normalized = stored ?: defaultValue
        collector.emit(normalized)
    }
}
