/*
 * Projects each Preferences snapshot onto one key's value, emitting the constructor default
 * whenever that key has no entry.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class M12ProBatteryVisibleFlow<T>(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<T>,
    private val defaultValue: T
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Identical consecutive values are re-emitted, since nothing filters duplicates.
        upstream.collect { prefs -> collector.emit(prefs[key] ?: defaultValue) }
    }
}
