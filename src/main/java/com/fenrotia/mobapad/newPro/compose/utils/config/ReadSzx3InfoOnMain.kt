/*
 * On the main thread, derives the M12-HD side from the scan target name, publishes and stores that
 * model name, reports a successful connection, clears the target name, and starts the firmware
 * read.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun readSzx3InfoOnMain(manager: DeviceBleManager) {
    withContext(Dispatchers.Main) {
        // A null target name skips everything, including the success status. A name matching
        // neither side still reports success and reads firmware but leaves the stored device name
        // unchanged.
        manager.dstDeviceNameSCAN?.let { name ->
            when {
                name.contains("Mobapad M12-HD-L") || name.contains("Mobapad-M12-HD-L") -> {
                    LiveDataUtilsDevConfig.getInstance().getDeviceName().postValue("MOBAPAD M12-HD-L")
                    DeviceManagement.setDeviceName(manager.application, "MOBAPAD M12-HD-L")
                }
                name.contains("Mobapad M12-HD-R") || name.contains("Mobapad-M12-HD-R") -> {
                    LiveDataUtilsDevConfig.getInstance().getDeviceName().postValue("MOBAPAD M12-HD-R")
                    DeviceManagement.setDeviceName(manager.application, "MOBAPAD M12-HD-R")
                }
            }
            manager.onStatusChange?.invoke(manager.setBeanObserveBleStatus(BleStatus.ConnectSuccess))
            manager.dstDeviceNameSCAN = ""
            manager.readChiTuPro2Firmware()
        }
    }
}
