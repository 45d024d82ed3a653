/*
 * Feeds a BLE scan into WhitelistScanDecisionTracker for one-tap connection and forwards the
 * tracker's actions to the handleDecision callback. A device becomes a candidate only if its type
 * is supported and a scan identity can be resolved from its name. Candidates are keyed by MAC, or
 * by the device key when the MAC is empty. When the scan window closes, the tracker's final action
 * is handled, or, if there is none, the scan fails. Start failures and a busy channel also fail
 * the emitter after cleanup runs.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

import android.text.TextUtils

import com.clj.fastble.data.BleDevice
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import com.fenrotia.mobapad.newPro.utils.KLog2

import io.reactivex.ObservableEmitter

import kotlin.jvm.internal.Ref

internal class WhitelistScanObserver(
    private val emitter: ObservableEmitter<BleDevice>,
    private val manager: DeviceBleManager,
    private val handleDecision: Ref.ObjectRef<((WhitelistScanAction) -> Unit)?>,
    private val decisionTracker: WhitelistScanDecisionTracker,
    private val cancelRequest: Ref.ObjectRef<(() -> Unit)?>
) : BleScanManager.Observer {
    override fun onScanReady() {
        if (emitter.isDisposed) return
        KLog2.d(DeviceBleManager.TAG, "一键连接-共享 Discovery 已就绪")
        manager.onStatusChange?.invoke(
            manager.setBeanObserveBleStatus(BleStatus.Scanning, "__whitelist_scan__")
        )
    }

    override fun onDevice(bleDevice: BleDevice) {
        if (emitter.isDisposed) return
        if (TextUtils.isEmpty(bleDevice.name)) return
        if (!DeviceManagement.isSupportDeviceType(bleDevice.name)) return
        // Devices whose name yields no scan identity are skipped silently.
        val scanIdentity = manager.resolveScanIdentityFromBleName(bleDevice) ?: return
        // handleDecision must be set before the first candidate arrives, or this throws
        // UninitializedPropertyAccessException.
        val candidate = WhitelistScanCandidate(
            uniqueKey = if (!bleDevice.mac.isNullOrEmpty()) bleDevice.mac else bleDevice.key,
            payload = bleDevice,
            identity = scanIdentity,
            rssi = bleDevice.rssi
        )
        (handleDecision.element
            ?: throw UninitializedPropertyAccessException("lateinit property handleDecision has not been initialized"))
            .invoke(decisionTracker.onCandidate(candidate))
    }

    override fun onScanWindowFinished() {
        // 等待窗口结束时统一收尾。
        val finalAction = decisionTracker.onWaitWindowFinished()
        KLog2.w(
            DeviceBleManager.TAG,
            "一键连接扫描窗口结束: owner=${manager.discoveryOwnerId}, hasDecision=${finalAction != null}, scanState=${BleScanManager.currentState()}"
        )
        // No decision after the window means no usable device was found.
        if (finalAction == null) {
            failScan(cancelRequest, emitter)
            return
        }
        (handleDecision.element
            ?: throw UninitializedPropertyAccessException("lateinit property handleDecision has not been initialized"))
            .invoke(finalAction)
    }

    override fun onScanStartFailed() {
        KLog2.w(
            DeviceBleManager.TAG,
            "一键连接扫描启动失败: owner=${manager.discoveryOwnerId}, scanState=${BleScanManager.currentState()}"
        )
        failScan(cancelRequest, emitter)
    }

    /**
     * Unlike failScan, this throws if cancelRequest is unset and errors with ConnectFailed.
     */
    override fun onConnectionBusy() {
        KLog2.w(
            DeviceBleManager.TAG,
            "一键连接通道繁忙: owner=${manager.discoveryOwnerId}, scanState=${BleScanManager.currentState()}"
        )
        (cancelRequest.element
            ?: throw UninitializedPropertyAccessException("lateinit property cancelRequest has not been initialized")).invoke()
        if (!emitter.isDisposed) emitter.onError(Throwable("ConnectFailed"))
    }
}

/**
 * Ends the scan as ScanFailed after releasing the request through the shared cleanup.
 */
private fun failScan(cleanup: Ref.ObjectRef<(() -> Unit)?>, emitter: ObservableEmitter<BleDevice>) {
    // An unset cleanup is skipped rather than thrown, unlike the direct cancelRequest calls
    // elsewhere.
    cleanup.element?.invoke()
    if (!emitter.isDisposed) emitter.onError(Throwable("ScanFailed"))
}
