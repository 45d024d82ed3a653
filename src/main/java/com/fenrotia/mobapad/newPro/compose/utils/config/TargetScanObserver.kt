/*
 * Watches a BLE scan for one named target and resolves the RxJava emitter with the device to
 * connect to, or fails it. Each scanned device must pass name, supported-type and target-match
 * filters. With enableRssiBestConnect off, the first match finishes at once. Otherwise matches
 * collect in candidateDevices, and either a 1.5 s handler timer or the end of the scan window
 * picks the strongest RSSI. Every failure path first runs the cancelRequest cleanup, which must
 * already be set, and then errors the emitter only if it is still live.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

import android.os.Handler

import com.clj.fastble.data.BleDevice
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils

import io.reactivex.ObservableEmitter

import kotlin.jvm.internal.Ref

/**
 * candidateDevices, rssiWaitRunnable and cancelRequest are mutable holders passed in by the
 * caller, so anything written to them here is seen by every other holder of the same references.
 */
class TargetScanObserver(
    private val emitter: ObservableEmitter<BleDevice>,
    private val targetScanName: String?,
    private val manager: DeviceBleManager,
    private val candidateDevices: MutableMap<String, BleDevice>,
    private val rssiWaitRunnable: Ref.ObjectRef<Runnable?>,
    private val rssiWaitHandler: Handler,
    private val cancelRequest: Ref.ObjectRef<(() -> Unit)?>
) : BleScanManager.Observer {
    override fun onScanReady() {
        if (emitter.isDisposed) return
        KLog2.d(DeviceBleManager.TAG, "共享 Discovery 已就绪")
        KLog2.i(
            DeviceBleManager.TAG,
            "BLE连接阶段: phase=SCAN_READY, timeoutMs=15000, target=$targetScanName, owner=${manager.discoveryOwnerId}"
        )
        TimeTestUtils.begin("${DeviceBleManager.TAG}计时扫描")
        manager.onStatusChange?.invoke(manager.setBeanObserveBleStatus(BleStatus.Scanning))
    }

    override fun onDevice(bleDevice: BleDevice) {
        if (emitter.isDisposed) return
        val name = targetScanName
        // Without a target name nothing can match, so every device is ignored.
        if (name.isNullOrEmpty()) return
        if (bleDevice.name.isNullOrEmpty()) return
        if (!DeviceManagement.isSupportDeviceType(bleDevice.name)) return
        if (!manager.isDeviceMatchTarget(bleDevice, targetScanName)) return

        KLog2.i("扫描中-匹配目标设备：${bleDevice.name} rssi:${bleDevice.rssi}")
        // With RSSI picking off, the first matching device wins and the candidate map stays empty.
        if (!manager.enableRssiBestConnect) {
            manager.finishWithDevice(emitter, cancelRequest.element, bleDevice)
            return
        }

        val key = if (!bleDevice.mac.isNullOrEmpty()) bleDevice.mac else bleDevice.key
        // This check runs before the insert so that only the first match starts the timer; later
        // sightings of the same key overwrite the entry with the newer reading.
        val shouldStartRssiWindow = candidateDevices.isEmpty()
        candidateDevices[key] = bleDevice
        if (shouldStartRssiWindow) {
            KLog2.i("扫描到第一个目标，启动 1.5s RSSI 候选窗口")
            rssiWaitRunnable.element = Runnable {
                // The highest RSSI wins: candidates at -70 and -55 yield the -55 device.
                candidateDevices.values.maxByOrNull { it.rssi }?.let { bestDevice ->
                    manager.finishWithDevice(emitter, cancelRequest.element, bestDevice)
                }
            }
            rssiWaitHandler.postDelayed(rssiWaitRunnable.element!!, 1500L)
        }
    }

    override fun onScanStartFailed() {
        KLog2.w(
            DeviceBleManager.TAG,
            "定向扫描启动失败: owner=${manager.discoveryOwnerId}, target=$targetScanName, scanState=${BleScanManager.currentState()}"
        )
        manager.logConnectionFailure(
            DeviceBleManager.ConnectionFailureReason.SCAN_START_FAILED,
            "FastBLE 未能启动定向扫描"
        )
        (cancelRequest.element
            ?: throw UninitializedPropertyAccessException("lateinit property cancelRequest has not been initialized")).invoke()
        // Cleanup runs first, and the error goes out only if the subscriber has not disposed.
        if (!emitter.isDisposed) emitter.onError(Throwable("ScanFailed"))
    }

    override fun onScanWindowFinished() {
        val bestCandidate = candidateDevices.values.maxByOrNull { it.rssi }
        KLog2.w(
            DeviceBleManager.TAG,
            "定向扫描窗口结束: owner=${manager.discoveryOwnerId}, target=$targetScanName, " +
                "candidateCount=${candidateDevices.size}, best=${bestCandidate?.name}, rssiBest=${manager.enableRssiBestConnect}"
        )
        // When RSSI picking is off the map is empty, so this always falls through to the timeout
        // failure.
        if (manager.enableRssiBestConnect && bestCandidate != null) {
            manager.finishWithDevice(emitter, cancelRequest.element, bestCandidate)
            return
        }
        manager.logConnectionFailure(
            DeviceBleManager.ConnectionFailureReason.SCAN_TIMEOUT,
            "扫描窗口结束仍未命中目标: candidateCount=${candidateDevices.size}"
        )
        (cancelRequest.element
            ?: throw UninitializedPropertyAccessException("lateinit property cancelRequest has not been initialized")).invoke()
        if (!emitter.isDisposed) emitter.onError(Throwable("ScanFailed"))
    }

    override fun onConnectionBusy() {
        KLog2.w(
            DeviceBleManager.TAG,
            "定向扫描连接通道繁忙: owner=${manager.discoveryOwnerId}, target=$targetScanName, scanState=${BleScanManager.currentState()}"
        )
        manager.logConnectionFailure(
            DeviceBleManager.ConnectionFailureReason.CONNECTION_BUSY,
            "订阅扫描前发现全局 GATT 通道仍被占用"
        )
        (cancelRequest.element
            ?: throw UninitializedPropertyAccessException("lateinit property cancelRequest has not been initialized")).invoke()
        // A busy channel is reported as ConnectFailed rather than ScanFailed.
        if (!emitter.isDisposed) emitter.onError(Throwable("ConnectFailed"))
    }
}
