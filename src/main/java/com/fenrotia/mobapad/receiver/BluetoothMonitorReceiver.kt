/*
 * Reacts to system Bluetooth broadcasts. When the adapter reports STATE_OFF,
 * DeviceDisconnectCoordinator.onBluetoothDisabled resets the controller connection, and ACL
 * connect and disconnect broadcasts are only logged. checkState runs the same reset on demand by
 * polling the adapter instead of waiting for a broadcast.
 */
package com.fenrotia.mobapad.receiver

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenrotia.mobapad.newPro.utils.DeviceDisconnectCoordinator
import com.fenrotia.mobapad.newPro.utils.KLog2

/**
 * 蓝牙状态广播：系统蓝牙关闭时断开手柄并复位连接状态；手柄的 ACL 连接与断开只记录日志，
 * 连接状态由 BLE 回调处理。
 */
class BluetoothMonitorReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // A missing EXTRA_STATE reads as BluetoothAdapter.ERROR, which is not STATE_OFF,
                // so it triggers nothing; the turning-on and turning-off states are only logged
                // too.
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                KLog2.i(TAG, "系统蓝牙状态: $state")
                if (state == BluetoothAdapter.STATE_OFF) {
                    DeviceDisconnectCoordinator.onBluetoothDisabled()
                }
            }

            BluetoothDevice.ACTION_ACL_CONNECTED -> KLog2.i(TAG, "蓝牙设备已连接")
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> KLog2.i(TAG, "蓝牙设备已断开")
        }
    }

    companion object {
        private const val TAG = "BluetoothMonitorReceiver"

        /**
         * Applies the adapter's current state, for a screen coming back to the front: a Bluetooth
         * turned off meanwhile resets the connection state as the broadcast would.
         */
        @JvmStatic
        fun checkState() {
            // On a device without a Bluetooth adapter the default adapter is null and the check
            // does nothing.
            val adapter = BluetoothAdapter.getDefaultAdapter() ?: return
            if (!adapter.isEnabled) {
                DeviceDisconnectCoordinator.onBluetoothDisabled()
            }
        }
    }
}
