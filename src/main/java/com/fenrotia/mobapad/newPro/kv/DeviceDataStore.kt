/*
 * Stores three device collections as JSON strings in a Preferences DataStore: connect history,
 * favorite ids, and favorite times keyed by Int id. Each getter takes one snapshot of the stored
 * preferences and parses its key with a Gson TypeToken. A missing key, a read error or a parse
 * error gives an empty list or map. Each setter serializes the whole collection and overwrites its
 * key, so changing one entry means writing everything back. Getter and setter share each key only
 * through a repeated string literal, so both must change together.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.reflect.TypeToken
import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.newPro.bean.BeanConnectHistory
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object DeviceDataStore {
    /**
     * The delegate keeps a single DataStore for this file name. Declaring it on CommonApplication
     * means it can only be reached through the application instance.
     */
    val CommonApplication.deviceDataStore: DataStore<Preferences> by preferencesDataStore(name = "datastore_device")
    /**
     * This is resolved when the object is first used, so CommonApplication.Companion.instance must
     * already be set by then.
     */
    val dataStore = CommonApplication.Companion.instance.deviceDataStore

    suspend fun getConnectHistory(): List<BeanConnectHistory> {
        val key = stringPreferencesKey("device_connect_history")
        // Any read failure falls back to the empty default
        val json = runCatching {
            dataStore.data
                .catch { emit(emptyPreferences()) }
                .map { it[key] ?: "" }
                .first()
        }.getOrDefault("")
        if (json.isEmpty()) return emptyList()
        return try {
            val type = object : TypeToken<List<BeanConnectHistory>>() {}.type
            // A null parse result is also turned into an empty list.
            MyGsonUtils.getInstance().fromJson<List<BeanConnectHistory>>(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun getFavoriteIds(): List<Int> {
        val key = stringPreferencesKey("device_favorite_ids")
        val json = runCatching {
            dataStore.data
                .catch { emit(emptyPreferences()) }
                .map { it[key] ?: "" }
                .first()
        }.getOrDefault("")
        if (json.isEmpty()) return emptyList()
        return try {
            val type = object : TypeToken<List<Int>>() {}.type
            MyGsonUtils.getInstance().fromJson<List<Int>>(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun getFavoriteTimes(): Map<Int, Long> {
        val key = stringPreferencesKey("device_favorite_times")
        val json = runCatching {
            dataStore.data
                .catch { emit(emptyPreferences()) }
                .map { it[key] ?: "" }
                .first()
        }.getOrDefault("")
        if (json.isEmpty()) return emptyMap()
        return try {
            // Gson writes map keys as JSON strings, so a stored "5" comes back as the Int key 5
            // through the declared type.
            val type = object : TypeToken<Map<Int, Long>>() {}.type
            MyGsonUtils.getInstance().fromJson<Map<Int, Long>>(json, type) ?: emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }
    }

    suspend fun putConnectHistory(list: List<BeanConnectHistory>): Boolean {
        val json = MyGsonUtils.getInstance().toJson(list)
        // Success means the edit finished. Any exception thrown during the edit yields false.
        return runCatching {
            val key = stringPreferencesKey("device_connect_history")
            dataStore.edit { it[key] = json }
            true
        }.getOrElse { false }
    }

    suspend fun putFavoriteIds(list: List<Int>): Boolean {
        val json = MyGsonUtils.getInstance().toJson(list)
        return runCatching {
            val key = stringPreferencesKey("device_favorite_ids")
            dataStore.edit { it[key] = json }
            true
        }.getOrElse { false }
    }

    suspend fun putFavoriteTimes(map: Map<Int, Long>): Boolean {
        val json = MyGsonUtils.getInstance().toJson(map)
        return runCatching {
            val key = stringPreferencesKey("device_favorite_times")
            dataStore.edit { it[key] = json }
            true
        }.getOrElse { false }
    }
}
