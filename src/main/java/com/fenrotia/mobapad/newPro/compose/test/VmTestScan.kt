/*
 * Runs a continuous BLE scan through BleManager and keeps each named advertisement as a
 * timestamped record, newest first, in a Compose state list. Each new record or search change
 * rebuilds filteredList, which adds the gap to the next newer matching record. startScan installs
 * a zero-timeout scan rule and starts the next round whenever one finishes while isScanning is
 * true. stopScan cancels and clears the flag, and teardown puts the 15-second rule back once.
 */
package com.fenrotia.mobapad.newPro.compose.test

import android.app.Application
import android.bluetooth.BluetoothManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.scan.BleScanRuleConfig
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.base.CommonViewModel
import com.fenrotia.mobapad.newPro.utils.KLog2

class VmTestScan(application: Application) : CommonViewModel(application) {
    private val TAG: String = VmTestScan::class.java.simpleName

    // 原始扫描数据（UI 观察的真实数据源）
    val rawScanList = mutableStateListOf<ScanItem>()
    /**
     * Set by applyInfiniteScanRule and cleared by restoreDefaultScanRule, so the default rule is
     * reinstalled at most once per apply even though teardown calls restore from both onCleared
     * and onDestroy.
     */
    private var customScanRuleApplied = false

    // 过滤后的缓存数据（基于 rawScanList + searchText 计算）
    var filteredList by mutableStateOf<List<FilteredScanItem>>(emptyList())

    // 搜索关键词
    private val _searchText = mutableStateOf("")
    var searchText: String
        get() = _searchText.value
        set(value) {
            // An unchanged value returns early, so setting the same text again skips the rebuild.
            if (_searchText.value == value) return
            _searchText.value = value
            recalculateFiltered()
        }

    // 扫描状态
    var isScanning by mutableStateOf(false)

    /** 设置无限扫描规则 */
    fun applyInfiniteScanRule() {
        customScanRuleApplied = true
        // BleManager is a shared instance, so this timeout-0 rule applies to every later scan made
        // through it, not only this ViewModel's.
        val scanRuleConfig = BleScanRuleConfig
            .Builder()
            .setScanTimeOut(0L)
            .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
        KLog2.d(TAG, "已设置无限扫描规则 scanTimeOut=0")
    }

    fun restoreDefaultScanRule() {
        if (!customScanRuleApplied) return
        customScanRuleApplied = false
        // 恢复到默认 15 秒
        val defaultConfig = BleScanRuleConfig
            .Builder()
            .setScanTimeOut(15_000L)
            .build()
        BleManager.getInstance().initScanRule(defaultConfig)
        KLog2.d(TAG, "已恢复默认扫描规则 scanTimeOut=15000")
    }


    fun startScan() {
        // Without an attached activity nothing happens; it is used only as the context for looking
        // up BluetoothManager.
        val activity = vmActivity ?: return
        // 蓝牙开关检查
        val bluetoothManager = ContextCompat.getSystemService(activity, BluetoothManager::class.java)
        // If the manager or adapter is null the check is skipped and scanning goes on; only a
        // present but disabled adapter stops here with a toast.
        bluetoothManager?.adapter?.let {
            if (!it.isEnabled) {
                Toaster.show("请先开启蓝牙"); return
            }
        }
        // The list is cleared before the isScanning check, so calling this while a scan runs just
        // empties the records and keeps the current scan.
        rawScanList.clear()
        recalculateFiltered()
        if (isScanning) return
        // 动态修改扫描规则：无超时
        applyInfiniteScanRule()

        isScanning = true

        KLog2.d(TAG, "开始扫描 BLE 设备（无限模式）")

        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                KLog2.d(TAG, "扫描启动结果: $success")
            }

            override fun onScanning(bleDevice: BleDevice) {
                // Unnamed devices are dropped; a device seen repeatedly yields one record per
                // callback, so the list holds sightings rather than unique devices.
                if (bleDevice.name.isNullOrEmpty()) return
                KLog2.w(TAG, "搜索到目标设备名字：${bleDevice.name}  Mac: ${bleDevice.mac}  rssi: ${bleDevice.rssi}")
                val item = ScanItem(
                    timestamp = System.currentTimeMillis(),
                    deviceName = bleDevice.name,
                    mac = bleDevice.mac ?: "",
                    rssi = bleDevice.rssi
                )
                // 新记录插到列表最前面
                rawScanList.add(0, item)
                // 数据变化后刷新过滤结果
                recalculateFiltered()
            }

            override fun onScanFinished(scanResultList: MutableList<BleDevice>) {
                KLog2.d(TAG, "本轮扫描结束，共 ${scanResultList.size} 个设备，立即重启下一轮")
                // While isScanning is true, each finished round starts another with this same
                // callback, so scanning continues until stopScan clears the flag.
                if (isScanning) {
                    BleManager.getInstance().scan(this)
                } else {
                    isScanning = false
                }
            }
        })
    }

    /** 停止扫描 */
    fun stopScan() {
        // cancelScan is called only when the manager reports an active scan; the flag is cleared
        // either way.
        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan()
        }
        isScanning = false
        KLog2.d(TAG, "停止扫描")
    }

    /**
     * Stopping first keeps startScan from returning early on isScanning, so it starts a new scan
     * after clearing the list.
     */
    fun refreshScan() {
        if (isScanning) {
            stopScan()
        }
        startScan()
    }

    /** 切换扫描开关 */
    fun toggleScan() {
        if (isScanning) stopScan() else startScan()
    }

    fun recalculateFiltered() {
        // Whitespace-only text counts as empty and yields a copy of every record.
        val key = searchText.trim()
        val source = if (key.isEmpty()) rawScanList.toList()
        else rawScanList.filter {
            it.deviceName.contains(key, ignoreCase = true) ||
                it.mac.contains(key, ignoreCase = true)
        }
        // Source is newest first, so intervalMs is the newer neighbour's time minus this one:
        // records at 1500 and 1200 ms give null and 300. Gaps are measured between neighbours in
        // the filtered list, not the raw one.
        filteredList = source.mapIndexed { idx, item ->
            val delta = if (idx > 0) source[idx - 1].timestamp - item.timestamp else null
            FilteredScanItem(
                timestamp = item.timestamp,
                deviceName = item.deviceName,
                mac = item.mac,
                intervalMs = delta,
                rssi = item.rssi
            )
        }
    }

    override fun onCleared() {
        // Cancels the scan first, then reinstalls the 15-second rule; restore returns early if the
        // rule was never changed.
        stopScan(); restoreDefaultScanRule(); super.onCleared()
    }

    /**
     * Repeats the same teardown; a second restoreDefaultScanRule returns early because its flag is
     * already cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopScan()
        restoreDefaultScanRule()
    }
}
