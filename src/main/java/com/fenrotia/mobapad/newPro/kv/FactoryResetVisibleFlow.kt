/*
 * Turns a Preferences flow into a flow of one key's value, unwrapping each snapshot via
 * FactoryResetVisibleCollector.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FactoryResetVisibleFlow(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Any
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Every collect call starts a new collection of the source with its own collector.
        flow.collect(FactoryResetVisibleCollector(collector, key, defaultValue))
    }
}
