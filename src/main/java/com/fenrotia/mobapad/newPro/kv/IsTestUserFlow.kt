/*
 * A flow that turns an upstream Preferences flow into a flow of one key's values, using a default
 * when the key is absent.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsTestUserFlow<T>(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<T>,
    private val default: T
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Upstream errors and cancellation pass through this delegation to the caller unchanged.
        upstream.collect(IsTestUserCollector(collector, key, default))
    }
}
