/*
 * Bridges FastBle connection callbacks for an M12-Pro device into an RxJava emitter and the
 * manager's status reporting. Connection start reports Connecting, and success stores the device
 * on the manager and emits it. Failure logs a reason and errors the stream, and a disconnect is
 * passed with the same emitter to the manager's Pro HD disconnect handling.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

import android.bluetooth.BluetoothGatt
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.exception.ConnectException
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import io.reactivex.ObservableEmitter

internal class M12ProGattCallback(
    private val manager: DeviceBleManager,
    private val emitter: ObservableEmitter<BleDevice>,
) : BleGattCallback() {
    override fun onStartConnect() {
        KLog2.d(DeviceBleManager.TAG, "扫描到-开始连接")
        manager.onStatusChange?.invoke(manager.setBeanObserveBleStatus(BleStatus.Connecting))
    }

    override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
        // Only a ConnectException carries a GATT status; for any other exception type the log
        // shows -1.
        val connectException = exception as? ConnectException
        manager.logConnectionFailure(
            DeviceBleManager.ConnectionFailureReason.GATT_CONNECT_FAILED,
            "M12-Pro GATT 连接失败: " +
                "device=${bleDevice.name}, mac=${bleDevice.mac}, " +
                "gattStatus=${connectException?.gattStatus ?: -1}, " +
                "exceptionType=${exception.javaClass.simpleName}, " +
                "description=${exception.description}",
        )
        // Unlike the Pro HD callback, this failure path also finishes the scan manager's
        // connection for this manager's owner id before erroring the stream.
        BleScanManager.finishConnection(manager.discoveryOwnerId, true)
        emitter.onError(Throwable("ConnectFailed"))
    }

    override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
        KLog2.d(DeviceBleManager.TAG, "连接成功:" + bleDevice.name + " status:" + status)
        TimeTestUtils.end(DeviceBleManager.TAG + "计时连接3")
        // Set before emitting, so a subscriber reacting to onNext already sees it as
        // currentBleDevice.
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
        manager.handleProHdDisconnect(bleDevice, gatt, emitter)
    }
}
