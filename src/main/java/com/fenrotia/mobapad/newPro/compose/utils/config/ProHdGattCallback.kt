/*
 * Bridges FastBle connection callbacks for a Pro HD device into an RxJava emitter and the
 * manager's status reporting. Connection start reports Connecting, success stores the device on
 * the manager and emits it, and failure only logs and errors the stream. On disconnect, the
 * manager's confirmed-disconnect handling receives the emitter, a label built from the device
 * name, and a cleanup that closes the GATT.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import io.reactivex.ObservableEmitter

internal class ProHdGattCallback(
    private val manager: DeviceBleManager,
    private val emitter: ObservableEmitter<BleDevice>,
) : BleGattCallback() {
    override fun onStartConnect() {
        KLog2.d(DeviceBleManager.TAG, "扫描到-开始连接")
        manager.onStatusChange?.invoke(manager.setBeanObserveBleStatus(BleStatus.Connecting))
    }

    override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
        KLog2.d(DeviceBleManager.TAG, "连接失败:" + bleDevice.name + " exception:" + exception.description)
        // The emitter gets a plain Throwable with the message "ConnectFailed", so the BleException
        // description survives only in the log line above.
        emitter.onError(Throwable("ConnectFailed"))
    }

    override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
        KLog2.d(DeviceBleManager.TAG, "连接成功:" + bleDevice.name + " status:" + status)
        TimeTestUtils.end(DeviceBleManager.TAG + "计时连接3")
        manager.currentBleDevice = bleDevice
        emitter.onNext(bleDevice)
    }

    override fun onDisConnected(
        isActiveDisconnect: Boolean,
        bleDevice: BleDevice,
        gatt: BluetoothGatt,
        status: Int,
    ) {
        KLog2.d(DeviceBleManager.TAG, "设备回调断连:" + bleDevice.name + " status:" + status)
        // The lambda is only passed here, not run; whether and when it closes the GATT is decided
        // by handleConfirmedDisconnect.
        manager.handleConfirmedDisconnect(
            emitter,
            "FastBle:" + bleDevice.name,
            {
                // Closing the GATT needs the connect permission
                if (ContextCompat.checkSelfPermission(
                        manager.application,
                        Manifest.permission.BLUETOOTH_CONNECT,
                    ) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    gatt.close()
                }
            },
        )
    }
}
