/*
 * Maps each upstream Preferences item to its value under key, or to defaultValue when absent.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LanguageIntSuspendSafeCollector(
    val collector: FlowCollector<Any?>,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Items of any other type throw ClassCastException here.
        val preferences = value as Preferences
        collector.emit(
            preferences[key] ?: defaultValue
        )
    }

}
