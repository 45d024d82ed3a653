/*
 * Tracks the gamepad's BluetoothDevice in a process-wide field and disconnects the pad through one
 * of two paths. Callers register the device after connecting, so isActiveBluetoothDeviceConnected
 * can ask the system BluetoothManager for its GATT state. The same registered device tells
 * disconnectionBle what to hand to BleUtils before it also drops every FastBLE connection.
 * disconnectionBleNewAll chooses between that path and BLERxManager by device type mode, sending
 * 3, 4 and 5 to BLERxManager. The registered device lives in the companion, so all callers share
 * it until clearActiveBluetoothDevice is called.
 */
package com.fenrotia.mobapad.newPro.padUtils

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.clj.fastble.BleManager
import com.quavetro.platform.manager.BLERxManager
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.dorravo.sdk.util.common.BleUtils

class UtilsBleManager {

    companion object {

        /**
         * Set by the first construction; the init block throws if a second instance is ever built,
         * so only the holder's instance can exist.
         */
        private var flag = false

        /**
         * Volatile because it is written on connect and disconnect and read from other threads;
         * null means no pad is registered.
         */
        @Volatile
        private var activeBluetoothDevice: BluetoothDevice? = null

        @JvmStatic
        fun getInstance(): UtilsBleManager {
            return SingletonHolder.holder
        }

        fun registerActiveBluetoothDevice(device: BluetoothDevice) {
            activeBluetoothDevice = device
        }

        fun clearActiveBluetoothDevice() {
            activeBluetoothDevice = null
        }

        /**
         * 查询当前手柄的 GATT 连接状态，无法判断时返回 null
         */
        fun isActiveBluetoothDeviceConnected(context: Context): Boolean? {
            // Returns true or false only when the system answered. Null covers no registered
            // device, missing BLUETOOTH_CONNECT on Android 12 and later, no BluetoothManager, or a
            // SecurityException, and callers then fall back to the app's own connection state.
            val device = activeBluetoothDevice ?: return null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED
            ) {
                KLog2.w("查询手柄 GATT 状态时缺少 BLUETOOTH_CONNECT 权限，回退应用连接状态")
                return null
            }
            return try {
                val bluetoothManager =
                    context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
                    ?: return null
                bluetoothManager.getConnectionState(device, BluetoothGatt.GATT) ==
                    BluetoothProfile.STATE_CONNECTED
            } catch (securityException: SecurityException) {
                KLog2.w("查询手柄 GATT 状态失败，回退应用连接状态: ${securityException.message}")
                null
            }
        }
    }

    //饿汉式单例
    private object SingletonHolder {
        val holder = UtilsBleManager()
    }

    init {
        if (!flag) {
            //防止反射创建对象
            flag = true
        } else {
            throw Throwable("SingleTon is being attacked")
        }
    }

    /**
     * 断开手柄连接-固件-连接
     */
    fun disconnectionBle() {
        KLog2.i("断开手柄-固件-连接！！！")
        // Prefers the registered device and otherwise takes the first device FastBLE reports as
        // connected; with neither, only the FastBLE cleanup below runs.
        val targetDevice = activeBluetoothDevice ?: BleManager.getInstance()
            .getAllConnectedDevice()
            ?.firstOrNull()
            ?.device

        if (targetDevice != null) {
            try {
                BleUtils.getInstance().disConnectDevice(targetDevice)
            } catch (exception: Exception) {
                KLog2.e("BleUtils 断开手柄连接出错：$exception")
            }
        } else {
            KLog2.w("断开手柄时未找到当前 BluetoothDevice，继续清理 FastBLE 连接")
        }

        // Runs whether or not the BleUtils call succeeded, so FastBLE's own connection list is
        // cleared in every case.
        try {
            BleManager.getInstance().disconnectAllDevice()
        } catch (exception: Exception) {
            KLog2.e("FastBLE 断开手柄连接出错：$exception")
        }
    }

    /**
     * 按当前设备类型断开手柄连接
     */
    fun disconnectionBleNewAll() {
        // Each mode from 1 to 7 is forwarded unchanged with no delay; any other returned value
        // disconnects nothing.
        when (DeviceManagement.returnDeviceTypeMode()) {
            1 -> {
                disconnectionBleNewAll(
                    deviceTypeMode = 1,
                    delayMs = 0L,
                )
            }

            2 -> {
                disconnectionBleNewAll(
                    deviceTypeMode = 2,
                    delayMs = 0L,
                )
            }

            3 -> {
                disconnectionBleNewAll(
                    deviceTypeMode = 3,
                    delayMs = 0L,
                )
            }

            4 -> {
                disconnectionBleNewAll(
                    deviceTypeMode = 4,
                    delayMs = 0L,
                )
            }

            5 -> {
                disconnectionBleNewAll(
                    deviceTypeMode = 5,
                    delayMs = 0L,
                )
            }

            6 -> {
                disconnectionBleNewAll(
                    deviceTypeMode = 6,
                    delayMs = 0L,
                )
            }

            7 -> {
                disconnectionBleNewAll(
                    deviceTypeMode = 7,
                    delayMs = 0L,
                )
            }

        }
    }

    /**
     * 断开手柄连接：类型 3/4/5 走 SDK，其余走固件
     */
    fun disconnectionBleNewAll(deviceTypeMode: Int, delayMs: Long) {
        // A negative delay is rejected up front, even for modes that take the firmware path and
        // never use it.
        if (delayMs < 0L) {
            throw  IllegalArgumentException("SDK 断连延迟不能为负数")
        }
        when (deviceTypeMode) {
            3, 4, 5,
            -> {
                // Zero disconnects synchronously on the calling thread. A positive value such as
                // 300 posts the call to the main looper to run about 300 ms later, and the log
                // line below is written before that happens.
                if (delayMs == 0L) {
                    BLERxManager.getInstance().disconnect()
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({
                        BLERxManager.getInstance().disconnect()
                    }, delayMs)
                }
                KLog2.i("断开手柄-SDK: type=$deviceTypeMode, delayMs=$delayMs")
            }

            else -> {
                // Every other mode, including 1, 2, 6 and 7, goes through the registered-device
                // and FastBLE path.
                disconnectionBle()
            }
        }
    }

    fun checkHasBle() {
        val allConnectedDevice = BleManager.getInstance().allConnectedDevice
        // Only logs; a null list from FastBLE logs nothing.
        if (allConnectedDevice != null) {
            KLog2.i("Ble蓝牙-固件：检查连接的蓝牙有" + allConnectedDevice.size + "个")
            KLog2.i("Ble蓝牙：检查连接的蓝牙有：" + MyGsonUtils.getInstance()
                .toJson(allConnectedDevice))
        }
    }
}
