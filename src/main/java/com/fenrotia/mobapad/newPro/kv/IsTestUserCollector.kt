/*
 * A collector that forwards, for every Preferences it receives, the value under one key or the
 * default when the key is absent.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsTestUserCollector<T>(
    private val downstream: FlowCollector<T>,
    private val key: Preferences.Key<T>,
    private val default: T
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Downstream receives exactly one value per snapshot, in upstream order.
        downstream.emit(value[key] ?: default)
    }
}
