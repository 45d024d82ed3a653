/*
 * Maps an upstream flow of Preferences snapshots to the value stored under one key, substituting a
 * default when the key is absent.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TestMacBlacklistEnabledFlow(
    private val upstream: Flow<Any?>,
    private val key: Preferences.Key<Any?>,
    private val defaultValue: Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A fresh collector is built for each collection.
        upstream.collect(TestMacBlacklistEnabledFlowCollector(collector, key, defaultValue))
    }
}
