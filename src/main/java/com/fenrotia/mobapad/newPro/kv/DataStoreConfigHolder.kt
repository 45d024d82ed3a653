/*
 * Caches per-device configuration in memory, one DeviceConfigCache per device key, with
 * DataStoreConfig as the backing store. currentDeviceKey selects which entry the getters and
 * update methods use. storeKey appends a device key to every store key, so each device's values
 * are stored apart. loadDevice blocks until a device's stored values are read into its entry, and
 * init does this for the current key.
 */
package com.fenrotia.mobapad.newPro.kv

import com.fenrotia.mobapad.newPro.livedata.DataMusic
import com.fenrotia.mobapad.newPro.utils.KLog2
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Device Config 按设备隔离的内存缓存（写穿透 + 设备切换重载）。
 *
 * [init] 中使用 `runBlocking` 预读。
 *
 * Tip：
 * 字段命名不带 "DEVICE" 字样，读写时通过 [storeKey] 把 [currentDeviceKey] 拼到仓库 key 上。
 */
object DataStoreConfigHolder {

    /**
     * 设备级缓存容器
     */
    class DeviceConfigCache {
        //当前控固件版本。默认1
        @Volatile
        var firmware: Int = 1

        // 当前deviceInfo信息
        @Volatile
        var devConfigJson: String = ""

        // 音效
        // ON
        @Volatile
        var musicContinueOn: Long = DataMusic.continueTimeNormalDefault
        @Volatile
        var musicIntervalOn: Long = DataMusic.intervalTimeNormalDefault

        // OFF
        @Volatile
        var musicContinueOff: Long = DataMusic.continueTimeNormalDefault
        @Volatile
        var musicIntervalOff: Long = DataMusic.intervalTimeNormalDefault
    }

    // 按 deviceKey 缓存的设备配置
    val cache = ConcurrentHashMap<String, DeviceConfigCache>()

    // 当前设备 key，为空时仓库 key 不拼接设备后缀
    @Volatile
    var currentDeviceKey: String = ""

    /**
     * Example: storeKey("DevConfigNowInfo", "AB") gives "DevConfigNowInfo__AB". With an empty
     * deviceKey, the raw key is used unchanged.
     */
    fun storeKey(rawKey: String, deviceKey: String): String {
        return if (deviceKey.isEmpty()) rawKey else "${rawKey}__$deviceKey"
    }

    /** init - 返回当前设备缓存 */
    fun current(): DeviceConfigCache {
        // The volatile key is read once, so lookup and insertion use the same key even if another
        // thread switches devices meanwhile.
        val key = currentDeviceKey
        // getOrPut on a ConcurrentHashMap inserts via putIfAbsent, so concurrent callers share one
        // instance. A key that was never loaded yields the declared defaults, not the stored
        // values.
        return cache.getOrPut(key) { DeviceConfigCache() }
    }

    /**
     * 启动预热
     */
    fun init(scope: CoroutineScope) {
        loadDevice(currentDeviceKey)
    }

    /**
     * This does not change currentDeviceKey, so the getters see this device's stored values only
     * when currentDeviceKey equals deviceKey.
     */
    fun loadDevice(deviceKey: String) {
        // The entry is filled in place, so a DeviceConfigCache already returned by current() sees
        // the loaded values. Each fallback below matches the field's declared default.
        val cache = cache.getOrPut(deviceKey) { DeviceConfigCache() }
        try {
            // The reads run in order. If one throws, the fields read before it keep their loaded
            // values and the rest keep their prior values.
            runBlocking {
                cache.firmware = DataStoreConfig.getIntByKey(
                    storeKey("data_store_current_firmware", deviceKey), 1
                )
                cache.devConfigJson = DataStoreConfig.getStringByKey(
                    storeKey("DevConfigNowInfo", deviceKey), ""
                )

                cache.musicContinueOn = DataStoreConfig.getLongByKey(
                    storeKey("DATASTORE_MUSIC_CONTIMUE_ON", deviceKey), DataMusic.continueTimeNormalDefault
                )
                cache.musicIntervalOn = DataStoreConfig.getLongByKey(
                    storeKey("DATASTORE_MUSIC_INTERVAL_ON", deviceKey), DataMusic.intervalTimeNormalDefault
                )
                cache.musicContinueOff = DataStoreConfig.getLongByKey(
                    storeKey("DATASTORE_MUSIC_CONTIMUE_OFF", deviceKey), DataMusic.continueTimeNormalDefault
                )
                cache.musicIntervalOff = DataStoreConfig.getLongByKey(
                    storeKey("DATASTORE_MUSIC_INTERVAL_OFF", deviceKey), DataMusic.intervalTimeNormalDefault
                )
            }
            KLog2.i("DataStoreConfigHolder-loadDevice[$deviceKey]: firmware=${cache.firmware}")
        } catch (t: Throwable) {
            // The failure is only logged, and the entry stays in the map.
            KLog2.i("DataStoreConfigHolder-loadDevice[$deviceKey]: 预热失败 -> ${t.message}")
        }
    }

    // ============================== getter ==============================
    @JvmStatic
    val firmware: Int get() = current().firmware
    /**
     * Each getter resolves current() at call time, so after a device switch it returns the new
     * device's entry.
     */
    @JvmStatic
    val musicContinueOn: Long get() = current().musicContinueOn
    @JvmStatic
    val musicIntervalOn: Long get() = current().musicIntervalOn
    @JvmStatic
    val musicContinueOff: Long get() = current().musicContinueOff
    @JvmStatic
    val musicIntervalOff: Long get() = current().musicIntervalOff

    /**
     * The memory write comes first, so the getters return the new value immediately. The store key
     * uses the same device suffix that loadDevice reads from, so the next load picks up this
     * value.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun updateFirmwareAsync(value: Int) {
        current().firmware = value
        DataStoreConfig.putIntByKeyAsync(storeKey("data_store_current_firmware", currentDeviceKey), value)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun updateMusicContinueOnAsync(value: Long) {
        current().musicContinueOn = value
        DataStoreConfig.putLongByKeyAsync(storeKey("DATASTORE_MUSIC_CONTIMUE_ON", currentDeviceKey), value)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun updateMusicIntervalOnAsync(value: Long) {
        current().musicIntervalOn = value
        DataStoreConfig.putLongByKeyAsync(storeKey("DATASTORE_MUSIC_INTERVAL_ON", currentDeviceKey), value)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun updateMusicContinueOffAsync(value: Long) {
        current().musicContinueOff = value
        DataStoreConfig.putLongByKeyAsync(storeKey("DATASTORE_MUSIC_CONTIMUE_OFF", currentDeviceKey), value)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun updateMusicIntervalOffAsync(value: Long) {
        current().musicIntervalOff = value
        DataStoreConfig.putLongByKeyAsync(storeKey("DATASTORE_MUSIC_INTERVAL_OFF", currentDeviceKey), value)
    }

}
