/*
 * Wraps a Preferences flow so that collectors receive only one key's value per snapshot, with the
 * default standing in when the key is missing.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TestRssiBestConnectEnabledFlow(
    private val upstream: Flow<Any?>,
    private val key: Preferences.Key<Any?>,
    private val defaultValue: Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(TestRssiBestConnectEnabledFlowCollector(collector, key, defaultValue))
    }
}
