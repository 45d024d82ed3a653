/*
 * Reads a boolean flag once from the shared DataStore by mapping its data through
 * AppUpdateIgnoreFlow, and returns false if anything fails.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

/**
 * 应用更新忽略状态读取
 *
 * 从 DataStore 中读取忽略更新的布尔标记，读取失败时返回 false。
 *
 * @property key DataStore 偏好设置的键，用于存储和检索忽略更新的布尔值
 */
class AppUpdateIgnoreLambda(
    private val key: String
) {

    suspend operator fun invoke(): Boolean {
        val dataStore = DataStoreApp.dataStore
        val default = false
        val key = booleanPreferencesKey(key)
        // 读取第一个值，任何异常都返回默认值
        return try {
            // Errors thrown by the data flow are passed to getDataSuspendSafeCatch before they can
            // reach first().
            val dataFlow = dataStore.data.catch { getDataSuspendSafeCatch(it) }
            val pre = AppUpdateIgnoreFlow(
                dataFlow,
                key,
                default
            )
            // first() stops collecting after one value; an empty flow throws, and the catch below
            // turns that into false.
            pre.first()
        } catch (e: Throwable) {
            default
        }
    }
}
