/*
 * Wraps one Preferences DataStore file named "config_info", attached to the application instance,
 * behind string-keyed int, long and string reads and writes. Most reads go through
 * getDataSuspendSafe with a default, while the strict string read lets errors reach the caller.
 * Writes either suspend and report success as a Boolean or go to putDataAsyncSafe without waiting.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.fenrotia.mobapad.base.CommonApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object DataStoreConfig {

    // -------------------- DataStore 实例 --------------------

    private val CommonApplication.appDataStore: DataStore<Preferences>
            by preferencesDataStore("config_info")

    /**
     * Resolved once, on first use of the object, so CommonApplication.instance must already be set
     * by then; the delegate keeps a single DataStore for this file name.
     */
    val dataStore: DataStore<Preferences> =
        CommonApplication.instance.appDataStore

    // -------------------- 安全读（suspend），出错时返回默认值 --------------------

    internal suspend fun getIntByKey(key: String, defaultValue: Int): Int =
        dataStore.getDataSuspendSafe(key, defaultValue)

    internal suspend fun getLongByKey(key: String, defaultValue: Long): Long =
        dataStore.getDataSuspendSafe(key, defaultValue)

    internal suspend fun getStringByKey(key: String, defaultValue: String): String =
        dataStore.getDataSuspendSafe(key, defaultValue)

    // -------------------- suspend 写入，返回是否成功 --------------------

    internal suspend fun putIntByKeySuspend(key: String, value: Int): Boolean =
        try {
            // Any Throwable, including coroutine cancellation, becomes false instead of being
            // rethrown.
            dataStore.putDataSuspend(key, value)
            true
        } catch (t: Throwable) {
            false
        }

    internal suspend fun putStringByKeySuspend(key: String, value: String): Boolean =
        try {
            dataStore.putDataSuspend(key, value)
            true
        } catch (t: Throwable) {
            false
        }

    // -------------------- 严格读（不捕获异常） / 异步写入 --------------------

    internal suspend fun getStringByKeyStrict(key: String, defaultValue: String): String {
        val prefKey = stringPreferencesKey(key)
        // Takes only the first emitted snapshot; a missing key yields defaultValue, and read
        // errors propagate.
        return dataStore.data
            .map { prefs -> prefs[prefKey] ?: defaultValue }
            .first()
    }

    /**
     * Returns at once; when the write runs and how failures are handled is up to putDataAsyncSafe.
     */
    internal fun putIntByKeyAsync(key: String, value: Int) {
        dataStore.putDataAsyncSafe(key, value)
    }

    internal fun putStringByKeyAsync(key: String, value: String) {
        dataStore.putDataAsyncSafe(key, value)
    }

    internal fun putLongByKeyAsync(key: String, value: Long) {
        dataStore.putDataAsyncSafe(key, value)
    }

    // 空实现
    fun putDevConfigNow() {}
}
