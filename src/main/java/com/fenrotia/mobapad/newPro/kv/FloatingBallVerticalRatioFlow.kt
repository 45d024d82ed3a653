/*
 * Exposes one preference key as a flow, emitting its stored value or a fixed default.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FloatingBallVerticalRatioFlow<T>(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<T>,
    private val defaultValue: T
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each upstream snapshot yields an emission, even an unchanged value; nothing is
        // deduplicated.
        upstream.collect { prefs -> collector.emit(prefs[key] ?: defaultValue) }
    }
}
