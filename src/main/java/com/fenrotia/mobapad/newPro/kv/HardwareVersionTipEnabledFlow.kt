/*
 * Turns a Preferences stream into a stream of one key's value, substituting the default when the
 * key is missing.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HardwareVersionTipEnabledFlow<T>(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<T>,
    private val defaultValue: T
) : Flow<T> {
    /**
     * Cold: each collect call subscribes to upstream anew.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect { prefs -> collector.emit(prefs[key] ?: defaultValue) }
    }
}
