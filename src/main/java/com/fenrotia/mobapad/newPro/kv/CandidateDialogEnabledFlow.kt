/*
 * Exposes a Preferences flow as a flow of one key's value, using CandidateDialogEnabledCollector
 * to unwrap each snapshot.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CandidateDialogEnabledFlow(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Any
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect call collects the source anew through a fresh wrapping collector.
        flow.collect(CandidateDialogEnabledCollector(collector, key, defaultValue))
    }
}
