/*
 * Forwards, for each Preferences snapshot, the value stored under one key to a wrapped downstream
 * collector.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CandidateDialogEnabledCollector(
    private val collector: FlowCollector<Any>,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Any
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key emits defaultValue instead, so nothing null reaches downstream.
        collector.emit(value[key] ?: defaultValue)
    }
}
