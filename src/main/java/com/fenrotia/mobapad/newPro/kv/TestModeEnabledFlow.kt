/*
 * Maps each upstream Preferences snapshot to the value under the given key, or to the default if
 * it is unset, through a collector created for each collection.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TestModeEnabledFlow(
    private val upstream: Flow<Any?>,
    private val key: Preferences.Key<Any?>,
    private val defaultValue: Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(TestModeEnabledFlowCollector(collector, key, defaultValue))
    }
}
