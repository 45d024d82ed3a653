/*
 * Reads a single key from each emitted Preferences snapshot and passes it downstream, or the
 * default if unset.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LogExportEnabledFlow<T>(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<T>,
    private val defaultValue: T
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Errors and cancellation from upstream propagate unchanged to the collector.
        upstream.collect { prefs -> collector.emit(prefs[key] ?: defaultValue) }
    }
}
