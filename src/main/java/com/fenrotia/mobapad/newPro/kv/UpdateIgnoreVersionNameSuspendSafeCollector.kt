/*
 * Reduces each Preferences snapshot from upstream to its entry under key, emitting defaultValue
 * instead when no entry exists.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UpdateIgnoreVersionNameSuspendSafeCollector(
    val collector: FlowCollector<Any?>,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Throws ClassCastException if upstream emits non-Preferences items.
        val preferences = value as Preferences
        collector.emit(
            preferences[key] ?: defaultValue
        )
    }

}
