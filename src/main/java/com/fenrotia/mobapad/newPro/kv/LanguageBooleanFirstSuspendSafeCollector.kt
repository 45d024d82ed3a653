/*
 * Turns each upstream Preferences snapshot into the value stored under key, emitting defaultValue
 * when that key is missing.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LanguageBooleanFirstSuspendSafeCollector(
    val collector: FlowCollector<Any?>,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Non-Preferences items throw ClassCastException here.
        val preferences = value as Preferences
        collector.emit(
            preferences[key] ?: defaultValue
        )
    }

}
