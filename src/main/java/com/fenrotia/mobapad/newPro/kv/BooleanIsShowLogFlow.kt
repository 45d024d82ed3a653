/*
 * A flow that wraps an upstream Preferences flow and emits one key's value per snapshot, using a
 * default when the key is missing.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanIsShowLogFlow<T>(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<T>,
    private val default: T
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collect starts a new upstream collection, because this class holds no cached value.
        upstream.collect(BooleanIsShowLogCollector(collector, key, default))
    }
}
