package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.fenrotia.mobapad.base.CommonApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Shared IO scope for writes made before the application instance is reachable; SupervisorJob
 * keeps one failed write from cancelling the others.
 */
@JvmField
val GLOBAL_FALLBACK_SCOPE:CoroutineScope= CoroutineScope(SupervisorJob() + Dispatchers.IO)
/**
 * Evaluated on every access, so once the application instance is available its scope replaces the
 * fallback.
 */
val APP_IO_SCOPE: CoroutineScope
    get() = try {
        CommonApplication.instance.appScope
    } catch (e: Throwable) {
        GLOBAL_FALLBACK_SCOPE
    }

/**
 * Fire-and-forget: returns before the write completes, so an immediate read may still see the old
 * value. Started undispatched, the write is queued in DataStore before this returns, so writes
 * land in the order they are made (user info before the token that marks a login).
 */
fun DataStore<Preferences>.putDataAsyncSafe(key: String, value: Any?) {
    APP_IO_SCOPE.launch(start = CoroutineStart.UNDISPATCHED) {
        // Write failures are swallowed; unsupported value types are ignored.
        try {
            // Only these six types are stored; null and any other type write nothing.
            when (value) {
                is String -> try { edit { it[stringPreferencesKey(key)] = value }; true } catch (e: Throwable) { false }
                is Int -> try { edit { it[intPreferencesKey(key)] = value }; true } catch (e: Throwable) { false }
                is Long -> try { edit { it[longPreferencesKey(key)] = value }; true } catch (e: Throwable) { false }
                is Float -> try { edit { it[floatPreferencesKey(key)] = value }; true } catch (e: Throwable) { false }
                is Double -> try { edit { it[doublePreferencesKey(key)] = value }; true } catch (e: Throwable) { false }
                is Boolean -> try { edit { it[booleanPreferencesKey(key)] = value }; true } catch (e: Throwable) { false }
                else -> Unit
            }
        } catch (e: Throwable) {
        }
    }
}

/**
 * One read of [key]; a missing key or a failed read gives [default], whose type picks the key's type.
 */
suspend fun <T> DataStore<Preferences>.getDataSuspendSafe(key: String, default: T): T =
    data.catch { getDataSuspendSafeCatch(it) }.map { it[preferencesKeyOf(key, default)] ?: default }.first()

/**
 * The value of [key] on every change; a missing key or a failed read gives [default].
 */
fun <T> DataStore<Preferences>.getDataFlowSafe(key: String, default: T): Flow<T> =
    data.catch { getDataFlowSafeCatch(it) }.map { it[preferencesKeyOf(key, default)] ?: default }

/**
 * Waits for the write; a failure is thrown to the caller.
 */
suspend fun DataStore<Preferences>.putDataSuspend(key: String, value: Any) {
    edit { it[preferencesKeyOf(key, value)] = value }
}

@Suppress("UNCHECKED_CAST")
private fun <T> preferencesKeyOf(key: String, value: T): Preferences.Key<T> = when (value) {
    is String -> stringPreferencesKey(key)
    is Int -> intPreferencesKey(key)
    is Long -> longPreferencesKey(key)
    is Float -> floatPreferencesKey(key)
    is Double -> doublePreferencesKey(key)
    is Boolean -> booleanPreferencesKey(key)
    else -> throw IllegalArgumentException("No preferences type for $key")
} as Preferences.Key<T>
