/*
 * Keeps a list of favorite device ids and a map of each favorite's timestamp in DeviceDataStore.
 * Adds and removes run on a background IO scope, and each one holds the shared mutex so their
 * read-modify-write of both entries never interleaves. The membership check blocks until its read
 * returns. Toggle reads the current state and then launches the opposite write without waiting for
 * it.
 */
package com.fenrotia.mobapad.newPro.bean

import com.fenrotia.mobapad.newPro.kv.DeviceDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 收藏辅助类 - 业务方法
 */
object BeanFavoriteHelper {

    /**
     * SupervisorJob keeps one failed write from cancelling the scope and later writes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Serializes favorite read-modify-write updates.
     */
    private val mutex = Mutex()

    /**
     * 添加收藏
     */
    fun addFavorite(deviceId: Int) {
        scope.launch { mutex.withLock {
            val ids = DeviceDataStore.getFavoriteIds().toMutableList()
            // A duplicate id is not added again, but its timestamp below is still refreshed.
            if (!ids.contains(deviceId)) {
                ids.add(deviceId)
                DeviceDataStore.putFavoriteIds(ids)
            }
            val times = DeviceDataStore.getFavoriteTimes().toMutableMap()
            times[deviceId] = System.currentTimeMillis()
            DeviceDataStore.putFavoriteTimes(times)
        } }
    }

    /**
     * 移除收藏
     */
    fun removeFavorite(deviceId: Int) {
        scope.launch { mutex.withLock {
            val ids = DeviceDataStore.getFavoriteIds().toMutableList()
            ids.remove(deviceId)
            DeviceDataStore.putFavoriteIds(ids)
            val times = DeviceDataStore.getFavoriteTimes().toMutableMap()
            times.remove(deviceId)
            DeviceDataStore.putFavoriteTimes(times)
        } }
    }

    /**
     * 判断设备是否已收藏
     */
    fun isFavorite(deviceId: Int): Boolean {
        // Blocks the calling thread until the IO read finishes.
        return runBlocking(Dispatchers.IO) {
            DeviceDataStore.getFavoriteIds().contains(deviceId)
        }
    }

    /**
     * 切换收藏状态，返回当前是否已收藏
     */
    fun toggleFavorite(deviceId: Int): Boolean {
        val isFav = isFavorite(deviceId)
        if (isFav) removeFavorite(deviceId) else addFavorite(deviceId)
        // Reports the new state before the launched write has completed.
        return !isFav
    }
}
