/*
 * Turns device info from an M12-Pro session into app state: the advertised BLE name selects the
 * left or right model name, which is published to the device-name live data and stored. The
 * firmware version is then recorded and the manager reports a successful connection. An
 * unrecognised name, like a reported read failure, goes to the manager's M12-Pro failure handler
 * instead.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

import com.clj.fastble.data.BleDevice
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.kv.DataStoreConfigHolder
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig
import com.fenrotia.mobapad.newPro.ota.m12pro.M12ProOtaProtocol
import com.fenrotia.mobapad.newPro.ota.m12pro.M12ProOtaSession
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils

internal class M12ProDeviceInfoListener(
    private val device: BleDevice,
    private val manager: DeviceBleManager,
) : M12ProOtaSession.DeviceInfoListener {
    override fun onDeviceInfoReady(info: M12ProOtaProtocol.DeviceInfo) {
        val deviceName = when {
            // Case is ignored, so "joy-con 2 (l)" also maps to the left model.
            device.name.equals("Mobapad-M12-Pro-L", ignoreCase = true) ||
                device.name.equals("Joy-Con 2 (L)", ignoreCase = true) -> "MOBAPAD M12-Pro-L"
            device.name.equals("Mobapad-M12-Pro-R", ignoreCase = true) ||
                device.name.equals("Joy-Con 2 (R)", ignoreCase = true) -> "MOBAPAD M12-Pro-R"
            else -> {
                manager.handleReadM12ProInfoFailure("M12-Pro 左右侧识别失败: ${device.name}")
                // Returning here skips all later steps, so neither the success status nor the
                // device-details start happens.
                return
            }
        }
        LiveDataUtilsDevConfig.getInstance().deviceName.value = deviceName
        DeviceManagement.setDeviceName(manager.application, deviceName)
        FirmwareUpdateUtils.get().curVersionCodeStr = info.versionName
        DataStoreConfigHolder.updateFirmwareAsync(info.versionCode)
        manager.onStatusChange?.invoke(manager.setBeanObserveBleStatus(BleStatus.ConnectSuccess))
        manager.dstDeviceNameSCAN = ""
        manager.startDeviceDetails()
    }

    override fun onDeviceInfoFailure(message: String) {
        manager.handleReadM12ProInfoFailure(message)
    }
}
