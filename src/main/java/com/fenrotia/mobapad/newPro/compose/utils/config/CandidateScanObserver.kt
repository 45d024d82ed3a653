/*
 * Watches a candidate BLE scan and forwards each named device to onDeviceFound when
 * DeviceManagement.isSupportDeviceType accepts its name. A start failure, the end of the scan
 * window or a busy connection each stops the manager's candidate scan, then calls onScanFinished.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

import com.clj.fastble.data.BleDevice
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.utils.KLog2

internal class CandidateScanObserver(
    private val onDeviceFound: (BleDevice) -> Unit,
    private val manager: DeviceBleManager,
    private val onScanFinished: () -> Unit
) : BleScanManager.Observer {
    override fun onScanReady() {
        KLog2.d(DeviceBleManager.TAG, "测试候选扫描-Discovery就绪")
    }

    override fun onDevice(bleDevice: BleDevice) {
        // Devices with no name are dropped before the type check, which reads the name.
        if (bleDevice.name.isNullOrEmpty()) return
        if (!DeviceManagement.isSupportDeviceType(bleDevice.name)) return
        onDeviceFound(bleDevice)
    }

    override fun onScanStartFailed() {
        KLog2.w(DeviceBleManager.TAG, "测试候选扫描启动失败")
        manager.stopCandidateScan()
        onScanFinished()
    }

    override fun onScanWindowFinished() {
        KLog2.i(DeviceBleManager.TAG, "测试候选扫描租约结束")
        manager.stopCandidateScan()
        onScanFinished()
    }

    override fun onConnectionBusy() {
        KLog2.w(DeviceBleManager.TAG, "测试候选扫描连接繁忙")
        manager.stopCandidateScan()
        onScanFinished()
    }
}
