package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import kotlinx.coroutines.flow.FlowCollector

/**
 * Fallback for a failed read: emits empty preferences.
 */
suspend fun FlowCollector<Preferences>.getDataSuspendSafeCatch(args: Throwable) {
    // Lets a read continue with no keys set, so callers receive their defaults.
    emit(emptyPreferences())
}
