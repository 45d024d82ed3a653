/*
 * Delegates collection of upstream to a LoginTypeSuspendSafeCollector, so downstream sees one
 * value per snapshot: the entry under key or defaultValue.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginTypeSuspendSafeFlow(
    val upstream: Flow<Any>,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(LoginTypeSuspendSafeCollector(collector, key, defaultValue))
    }
}
