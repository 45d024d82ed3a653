/*
 * Casts each emitted value to Preferences, reads the key, and forwards the result downstream.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TestModeEnabledFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val key: Preferences.Key<Any?>,
    private val defaultValue: Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val preferences = value as Preferences
        val stored = preferences[key]
        // An absent key reads as null, so downstream sees defaultValue instead.
        val normalized = stored ?: defaultValue
        collector.emit(normalized)
    }
}
