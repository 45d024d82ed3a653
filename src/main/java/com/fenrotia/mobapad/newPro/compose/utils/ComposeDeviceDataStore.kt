/*
 * Persists a connection history and a favorites list of device ids in one Preferences DataStore,
 * each kept as a JSON array string under its own key. The read flows decode the stored string on
 * every emission and give an empty list when the key is absent or the text does not parse. Each
 * write runs inside dataStore.edit, which reads the current string, changes the decoded list and
 * stores the re-encoded string as one transaction. The store comes from CommonApplication.instance
 * when this object is first accessed, so that instance must already be set.
 */
package com.fenrotia.mobapad.newPro.compose.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.newPro.compose.bean.BeanComposeConnectRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONArray
import org.json.JSONObject

/**
 * 连接记录 + 收藏的持久化（独立的 DataStore 文件）
 */
object ComposeDeviceDataStore {

    /**
     * Compose 设备页专属 DataStore 文件：compose_device_prefs.preferences_pb
     */
    val CommonApplication.composeDeviceStore: DataStore<Preferences> by preferencesDataStore(
        name = "compose_device_prefs"
    )

    /**
     * 借用 CommonApplication.instance 创建，初始化一次。
     */
    private val dataStore: DataStore<Preferences> = CommonApplication.instance.composeDeviceStore

    // ========== 连接记录 key（存 JSON 数组，每条 {deviceId,connectTimeMs}） ==========
    private val KEY_CONNECT_RECORDS = stringPreferencesKey("connect_records_v1")

    // ========== 收藏 key（存 JSON 数组 deviceId 列表，保持插入顺序） ==========
    private val KEY_FAVORITES = stringPreferencesKey("favorites_v1")

    /** 流式获取连接记录 */
    val connectRecords: Flow<List<BeanComposeConnectRecord>>
        get() = dataStore.data.map { prefs ->
            val raw = prefs[KEY_CONNECT_RECORDS] ?: return@map emptyList()
            // A corrupt stored value reads as an empty history rather than failing the flow.
            parseRecords(raw)
        }

    /** 保存连接记录：去重并置顶 */
    suspend fun saveConnectRecord(deviceId: String) {
        // Example: the stored order is A, B and B is saved again, so B is removed and re-inserted
        // first, giving B (current time), A.
        dataStore.edit { prefs ->
            val list = parseRecords(prefs[KEY_CONNECT_RECORDS] ?: "[]").toMutableList()
            // 去重：移除同 deviceId 旧条目
            list.removeAll { it.deviceId == deviceId }
            // 头插：最近连接排在最前
            list.add(0, BeanComposeConnectRecord(deviceId, System.currentTimeMillis()))
            prefs[KEY_CONNECT_RECORDS] = serializeRecords(list)
        }
    }

    /** 删除记录 */
    suspend fun removeConnectRecord(deviceId: String) {
        dataStore.edit { prefs ->
            val list = parseRecords(prefs[KEY_CONNECT_RECORDS] ?: "[]")
                .filterNot { it.deviceId == deviceId }
            // Removing an id that is not present writes the same list back unchanged.
            prefs[KEY_CONNECT_RECORDS] = serializeRecords(list)
        }
    }

    // ========== 收藏 ==========

    /** 流式获取收藏集合（JSON 数组，保持插入顺序） */
    val favorites: Flow<List<String>>
        get() = dataStore.data.map { prefs ->
            val raw = prefs[KEY_FAVORITES] ?: return@map emptyList()
            try {
                // Text that is not a JSON array of strings falls into the catch and yields no
                // favorites.
                JSONArray(raw).let { arr -> (0 until arr.length()).map { arr.getString(it) } }
            } catch (_: Exception) { emptyList() }
        }

    /** 持久化收藏顺序（把新 deviceId 列表原样落库） */
    suspend fun saveFavoritesOrder(orderedIds: List<String>) {
        dataStore.edit { prefs ->
            val arr = JSONArray()
            // Ids are stored exactly as given, so duplicates in orderedIds are kept.
            orderedIds.forEach { arr.put(it) }
            prefs[KEY_FAVORITES] = arr.toString()
        }
    }

    /** 切换收藏状态；已收藏则移除，未收藏则追加到末尾 */
    suspend fun toggleFavorite(deviceId: String) {
        // Example: with favorites A, B, toggling A leaves B, and toggling C gives A, B, C.
        dataStore.edit { prefs ->
            val current = try {
                JSONArray(prefs[KEY_FAVORITES] ?: "[]").let { arr ->
                    (0 until arr.length()).map { arr.getString(it) }
                }.toMutableList()
            } catch (_: Exception) {
                // An unreadable stored value counts as empty, so this toggle overwrites it with a
                // one-element list.
                mutableListOf()
            }
            // Only the first matching entry is removed.
            if (current.contains(deviceId)) current.remove(deviceId)
            else current.add(deviceId)
            val arr = JSONArray()
            current.forEach { arr.put(it) }
            prefs[KEY_FAVORITES] = arr.toString()
        }
    }

    // ========== 序列化 helper ==========

    fun parseRecords(raw: String): List<BeanComposeConnectRecord> {
        // A single element with a missing field or a wrong type fails the whole parse and returns
        // an empty list, not a partial one.
        return try {
            val arr = JSONArray(raw)
            (0 until arr.length()).map { i ->
                val recordJson = arr.getJSONObject(i)
                BeanComposeConnectRecord(
                    deviceId = recordJson.getString("deviceId"),
                    connectTimeMs = recordJson.getLong("connectTimeMs")
                )
            }
        } catch (_: Exception) { emptyList() }
    }

    /**
     * Writes the shape parseRecords reads back: an array of objects with deviceId and
     * connectTimeMs.
     */
    fun serializeRecords(list: List<BeanComposeConnectRecord>): String {
        val arr = JSONArray()
        list.forEach { rec ->
            arr.put(
                JSONObject().apply {
                    put("deviceId", rec.deviceId)
                    put("connectTimeMs", rec.connectTimeMs)
                }
            )
        }
        return arr.toString()
    }
}
