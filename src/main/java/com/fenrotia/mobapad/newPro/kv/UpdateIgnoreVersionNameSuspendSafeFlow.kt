/*
 * Adapts upstream into a flow of single values: each collect runs it through
 * UpdateIgnoreVersionNameSuspendSafeCollector, which emits key's entry or defaultValue.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateIgnoreVersionNameSuspendSafeFlow(
    val upstream: Flow<Any>,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(UpdateIgnoreVersionNameSuspendSafeCollector(collector, key, defaultValue))
    }
}
