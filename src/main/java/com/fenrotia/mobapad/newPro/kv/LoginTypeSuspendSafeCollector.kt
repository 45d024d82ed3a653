/*
 * Forwards the entry for key from each emitted Preferences, or defaultValue if unset, to the
 * wrapped collector.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LoginTypeSuspendSafeCollector(
    val collector: FlowCollector<Any?>,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Cast fails with ClassCastException for non-Preferences items.
        val preferences = value as Preferences
        collector.emit(
            preferences[key] ?: defaultValue
        )
    }

}
