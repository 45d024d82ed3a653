/*
 * Presents upstream as a flow of one key's values by collecting it through
 * LanguageIntSuspendSafeCollector, which substitutes defaultValue for missing entries.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LanguageIntSuspendSafeFlow(
    val upstream: Flow<Any>,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(LanguageIntSuspendSafeCollector(collector, key, defaultValue))
    }
}
