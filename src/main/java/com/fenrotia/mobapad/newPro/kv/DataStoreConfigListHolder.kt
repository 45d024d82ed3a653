/*
 * Keeps per-device DevConfigInfo lists in a process-wide map, backed by JSON strings in
 * DataStoreConfig under one key per device name. Reads go through the map and fall back to a
 * blocking DataStore load. Writes update the map first and then queue an async put.
 * migrateFromSpIfNeeded copies lists from the "DevConfigInfo" SharedPreferences into DataStore and
 * the map, and sets a migrated flag only after every put has succeeded. normalizeIds runs on every
 * saved or migrated list so that each entry carries a distinct, non-empty localId.
 */
package com.fenrotia.mobapad.newPro.kv

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.http.entity.DevConfigInfo
import com.fenrotia.mobapad.newPro.utils.KLog2
import java.lang.reflect.Type
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

object DataStoreConfigListHolder {

    @JvmField
    val gson = Gson()

    @JvmField
    val listType: Type =
        TypeToken.getParameterized(MutableList::class.java, DevConfigInfo::class.java).type

    @JvmField
    val cache = ConcurrentHashMap<String, List<DevConfigInfo>>()

    /**
     * For example, device "X1" maps to "DevConfigList__X1".
     */
    fun storeKey(deviceName: String): String =
        if (deviceName.isEmpty()) "DevConfigList" else "DevConfigList__$deviceName"

    fun init(scope: CoroutineScope) {
        // 同步执行迁移，返回时 SP 中的列表已填入 cache
        migrateFromSpIfNeeded()
    }

    @JvmStatic
    fun getConfigs(deviceName: String): List<DevConfigInfo> {
        // Checked separately from the lookup and used only for the log, so another thread may fill
        // the key in between.
        val fromCache = cache.containsKey(deviceName)
        val list = cache[deviceName] ?: run {
            val loaded = loadFromStore(deviceName)
            // When another thread stored a list first, putIfAbsent returns that list and this load
            // is discarded, so all callers see the one cached instance.
            cache.putIfAbsent(deviceName, loaded) ?: loaded
        }
        // Callers get their own ArrayList and can change it without altering the cached list.
        val copy = ArrayList(list)
        KLog2.i("配置列表-查[getConfigs] deviceName=$deviceName 来源=${if (fromCache) "内存缓存" else "DataStore预热"} 条数=${copy.size}")
        return copy
    }

    fun loadFromStore(deviceName: String): List<DevConfigInfo> {
        // getStringByKeyStrict 的读取异常会向外抛出，由这里的 catch 处理
        val storeKey = storeKey(deviceName)
        // A read error, a missing key and unparsable JSON all return an empty list, which
        // getConfigs then caches like any other result.
        val raw = try {
            runBlocking { DataStoreConfig.getStringByKeyStrict(storeKey, "") }
        } catch (e: Throwable) {
            KLog2.i("配置列表-loadFromStore deviceName=$deviceName ❌DataStore 读取异常(可能磁盘损坏) key=$storeKey -> ${e.message}")
            return arrayListOf()
        }
        if (raw.isEmpty()) {
            KLog2.i("配置列表-loadFromStore deviceName=$deviceName 读到空/无数据(正常, key=$storeKey 尚无列表)")
            return arrayListOf()
        }
        return try {
            // Gson yields null for the JSON literal null, and the elvis operator turns that into
            // an empty list.
            val list = gson.fromJson<MutableList<DevConfigInfo>>(raw, listType) ?: arrayListOf()
            KLog2.i("配置列表-loadFromStore deviceName=$deviceName GET DataStore key=$storeKey jsonLen=${raw.length} 解析出条数=${list.size} ids=[${list.joinToString { it.localId ?: "null" }}]")
            list
        } catch (e: Throwable) {
            KLog2.i("配置列表-loadFromStore deviceName=$deviceName ❌JSON 解析失败(脏数据) key=$storeKey jsonLen=${raw.length} -> ${e.message}")
            arrayListOf()
        }
    }

    @JvmStatic
    fun saveConfigs(deviceName: String, list: List<DevConfigInfo>) {
        // normalizeIds mutates the passed entries in place, so the ids are fixed before both the
        // cached copy and the JSON are made.
        normalizeIds(list)
        cache[deviceName] = ArrayList(list)
        val storeKey = storeKey(deviceName)
        val raw = gson.toJson(list)
        // The put is not awaited; the cache was already updated, so reads in this process see the
        // new list before the write lands.
        DataStoreConfig.putStringByKeyAsync(storeKey, raw)
        KLog2.i("配置列表-写[saveConfigs] PUT DataStore key=$storeKey 条数=${list.size} jsonLen=${raw.length} ids=[${list.joinToString { it.localId ?: "null" }}]")
    }

    fun migrateFromSpIfNeeded() {
        // 读取标志位失败时按未迁移处理
        val migrated = try {
            runBlocking { DataStoreConfig.getIntByKey("DevConfigList_migrated", 0) }
        } catch (e: Throwable) {
            KLog2.i("配置列表-迁移 GET DataStore DevConfigList_migrated 读取失败 -> ${e.message}")
            0
        }
        KLog2.i("配置列表-迁移 GET DataStore DevConfigList_migrated=${migrated}")
        // Only a stored 1 skips migration; 0 or a failed read runs the whole copy again.
        if (migrated == 1) {
            KLog2.i("配置列表-迁移 已迁移过，跳过")
            return
        }
        // ⚠️ 标志位写入顺序：先所有设备 key PUT 成功 → 再置 migrated=1 标志位。
        try {
            val allPrefs: Map<String, Any?> = CommonApplication.instance
                .getSharedPreferences("DevConfigInfo", Context.MODE_PRIVATE)
                .all
            KLog2.i("配置列表-迁移 开始：SP(DevConfigInfo) 共 ${allPrefs.size} 个 key")
            val toPut = ArrayList<Pair<String, String>>()
            for ((key, value) in allPrefs) {
                if (key == "DefConfig" || key == "EditingConfig") {
                    KLog2.i("配置列表-迁移 跳过保留 key=$key")
                    continue
                }
                if (value !is String || value.isEmpty()) {
                    KLog2.i("配置列表-迁移 跳过非字符串/空 key=$key")
                    continue
                }
                val list = try {
                    // The `?: continue` below skips values that Gson parses to null.
                    gson.fromJson<MutableList<DevConfigInfo>>(value, listType)
                } catch (e: Throwable) {
                    KLog2.i("配置列表-迁移 跳过脏数据 key=$key -> ${e.message}")
                    continue
                } ?: continue
                normalizeIds(list)
                // The SharedPreferences key serves as the device name, so getConfigs finds these
                // lists without touching DataStore.
                cache[key] = list
                val storeKey = storeKey(key)
                toPut.add(storeKey to gson.toJson(list))
                KLog2.i("配置列表-迁移 待写 key=$storeKey 设备=$key 条数=${list.size} ids=[${list.joinToString { it.localId ?: "null" }}]")
            }
            // ✅ 同步逐条写入并校验结果：任一写失败则不置标志位，下次启动重试
            //    （cache 已填充，本次进程内读取依然正确）。
            runBlocking {
                var ok = true
                // Every put is attempted even after a failure, so the keys that succeed stay
                // written.
                for ((storeKey, raw) in toPut) {
                    val putOk = DataStoreConfig.putStringByKeySuspend(storeKey, raw)
                    if (putOk) {
                        KLog2.i("配置列表-迁移 PUT DataStore key=$storeKey 成功")
                    } else {
                        KLog2.i("配置列表-迁移 PUT DataStore key=$storeKey 失败（本次不置标志，下次重试）")
                        ok = false
                    }
                }
                if (!ok) {
                    KLog2.i("配置列表-迁移 存在写失败，保持 DevConfigList_migrated=0 下次启动重试（内存已填充，本次读取正常）")
                    return@runBlocking
                }
                // The flag is written last; its result is only logged, and if it is not stored,
                // the next start repeats the migration.
                val migratedOk = DataStoreConfig.putIntByKeySuspend("DevConfigList_migrated", 1)
                KLog2.i("配置列表-迁移 完成：迁移设备数=${toPut.size}，PUT DataStore DevConfigList_migrated=1 结果=${migratedOk}")
            }
        } catch (e: Throwable) {
            KLog2.i("配置列表-迁移 失败（下次启动重试）-> ${e.message}")
        }
    }

    fun normalizeIds(list: List<DevConfigInfo>) {
        val used = HashSet<String>()
        for (info in list) {
            if (info == null) continue
            // Captured before ensureLocalId so the log can tell a backfilled id from one that was
            // already present.
            val before = info.localId
            val id = info.ensureLocalId()
            // The first holder of an id keeps it, and an empty id or a later repeat gets a fresh
            // UUID; for example, ids a, a, b become a, <new>, b.
            if (id.isNullOrEmpty() || !used.add(id)) {
                var newId = UUID.randomUUID().toString()
                // Retries until the UUID is not yet in used, so the new id cannot collide with one
                // kept earlier in the list.
                while (!used.add(newId)) {
                    newId = UUID.randomUUID().toString()
                }
                info.localId = newId
                KLog2.i("配置列表-normalizeIds 撞车/空 重新分配 localId: '${before}' -> '$newId' (subject=${info.subject})")
            } else if (before.isNullOrEmpty()) {
                KLog2.i("配置列表-normalizeIds 回填 localId=$id (subject=${info.subject})")
            }
        }
    }
}
