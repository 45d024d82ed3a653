/*
 * Runs on the main dispatcher and reads the scanned name from dstDeviceNameSCAN. For an M12-HD-L
 * or M12-HD-R name, it stores the upper-case form in LiveData and DeviceManagement and marks the
 * connection successful. For any non-null name it then reads the firmware and clears the scanned
 * name, so a later refresh does not reuse it.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BleReadInfoRefresh(private val main: VmDeviceUiMain) {
    suspend fun run() {
        // The main dispatcher is needed because bleStatus is updated with setValue.
        withContext(Dispatchers.Main) {
            val deviceName = VmDeviceUiMain.dstDeviceNameSCAN.value
            // A null name skips everything, including the firmware read. An empty string passes
            // this check and still triggers the read.
            if (deviceName != null) {
                // Matches either spacing. For example, "Mobapad-M12-HD-L x" contains
                // "Mobapad-M12-HD-L" and is stored as "MOBAPAD M12-HD-L".
                if (deviceName.contains("Mobapad M12-HD-L") || deviceName.contains("Mobapad-M12-HD-L")) {
                    LiveDataUtilsDevConfig.getInstance().deviceName.postValue("MOBAPAD M12-HD-L")
                    DeviceManagement.setDeviceName(main.vmActivity, "MOBAPAD M12-HD-L")
                    VmDeviceUiMain.bleStatus.setValue(main.setBeanObserveBleStatus(BleStatus.ConnectSuccess))
                }
                if (deviceName.contains("Mobapad M12-HD-R") || deviceName.contains("Mobapad-M12-HD-R")) {
                    LiveDataUtilsDevConfig.getInstance().deviceName.postValue("MOBAPAD M12-HD-R")
                    DeviceManagement.setDeviceName(main.vmActivity, "MOBAPAD M12-HD-R")
                    VmDeviceUiMain.bleStatus.setValue(main.setBeanObserveBleStatus(BleStatus.ConnectSuccess))
                }

                //固件版本相关判断
                main.readChiTuPro2Firmware()//读取固件版本
                //清空--->>>记录好信息后请清空

                VmDeviceUiMain.dstDeviceNameSCAN.postValue("")
            }
        }
    }
}
