/*
 * After connecting, if the scanned name contains the ML35 marker, it publishes and persists the
 * fixed display name and marks ConnectSuccess. In all cases it then clears the scanned name and
 * starts the firmware read.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 读取设备信息
 **/
suspend fun VmDeviceUiMain.bleReadInfoByML35Step3() =
    withContext(Dispatchers.Main) {
        // The !! throws if dstDeviceNameSCAN has never been set.
        val deviceName = VmDeviceUiMain.dstDeviceNameSCAN.value!!
        if (deviceName.contains("Mobapad-ML35")) {
            LiveDataUtilsDevConfig.getInstance().deviceName
                .postValue("MOBAPAD ML35")
            DeviceManagement.setDeviceName(vmActivity, "MOBAPAD ML35")
            VmDeviceUiMain.bleStatus.setValue(setBeanObserveBleStatus(BleStatus.ConnectSuccess))
        }
        VmDeviceUiMain.dstDeviceNameSCAN.postValue("")
        readML35Firmware()
    }
