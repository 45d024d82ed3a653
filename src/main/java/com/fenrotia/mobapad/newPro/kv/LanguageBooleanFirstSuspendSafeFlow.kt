/*
 * Wraps upstream so every collection routes snapshots through
 * LanguageBooleanFirstSuspendSafeCollector, emitting key's value or defaultValue per item.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LanguageBooleanFirstSuspendSafeFlow(
    val upstream: Flow<Any>,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call builds its own wrapping collector.
        upstream.collect(LanguageBooleanFirstSuspendSafeCollector(collector, key, defaultValue))
    }
}
