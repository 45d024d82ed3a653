package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.reflect.TypeToken
import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Stores connect history and favorites as JSON strings under fixed keys; every getter returns an
 * empty collection rather than throwing, and every setter reports failure as false.
 */
object DeviceDataStore {
    /**
     * The delegate must stay at top level of this object so only one DataStore exists for this
     * file name; two instances on the same file fail at runtime.
     */
    val CommonApplication.deviceDataStore: DataStore<Preferences> by preferencesDataStore(name = "datastore_device")
    val dataStore = CommonApplication.Companion.instance.deviceDataStore

    suspend fun getConnectHistory(): List<NewConnectHiList> {
        val key = PreferencesKeys.stringKey("device_connect_history")
        // Any read failure falls back to the empty default
        val json = runCatching {
            // catch turns read errors into empty preferences and first takes one snapshot instead
            // of collecting forever, so a missing key yields "".
            dataStore.data
                .catch { emit(emptyPreferences()) }
                .map { it[key] ?: "" }
                .first()
        }.getOrDefault("")
        if (json.isEmpty()) return emptyList()
        return try {
            val type = object : TypeToken<List<NewConnectHiList>>() {}.type
            // Gson may return null for input such as "null", so the result is defaulted to an
            // empty list.
            MyGsonUtils.getInstance().fromJson<List<NewConnectHiList>>(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun getFavoriteIds(): List<String> {
        val key = PreferencesKeys.stringKey("device_favorite_ids")
        val json = runCatching {
            dataStore.data
                .catch { emit(emptyPreferences()) }
                .map { it[key] ?: "" }
                .first()
        }.getOrDefault("")
        if (json.isEmpty()) return emptyList()
        return try {
            val type = object : TypeToken<List<String>>() {}.type
            MyGsonUtils.getInstance().fromJson<List<String>>(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun getFavoriteTimes(): Map<String, Long> {
        val key = PreferencesKeys.stringKey("device_favorite_times")
        val json = runCatching {
            dataStore.data
                .catch { emit(emptyPreferences()) }
                .map { it[key] ?: "" }
                .first()
        }.getOrDefault("")
        if (json.isEmpty()) return emptyMap()
        return try {
            val type = object : TypeToken<Map<String, Long>>() {}.type
            MyGsonUtils.getInstance().fromJson<Map<String, Long>>(json, type) ?: emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }
    }

    suspend fun putConnectHistory(list: List<NewConnectHiList>): Boolean {
        // Serialization runs outside runCatching, so a Gson failure here propagates to the caller
        // instead of returning false.
        val json = MyGsonUtils.getInstance().toJson(list)
        return runCatching {
            val key = PreferencesKeys.stringKey("device_connect_history")
            // edit replaces the whole stored value; there is no merge with the previous list.
            dataStore.edit { it[key] = json }
            true
        }.getOrElse { false }
    }

    suspend fun putFavoriteIds(list: List<String>): Boolean {
        val json = MyGsonUtils.getInstance().toJson(list)
        return runCatching {
            val key = PreferencesKeys.stringKey("device_favorite_ids")
            dataStore.edit { it[key] = json }
            true
        }.getOrElse { false }
    }

    suspend fun putFavoriteTimes(map: Map<String, Long>): Boolean {
        val json = MyGsonUtils.getInstance().toJson(map)
        return runCatching {
            val key = PreferencesKeys.stringKey("device_favorite_times")
            dataStore.edit { it[key] = json }
            true
        }.getOrElse { false }
    }
}
