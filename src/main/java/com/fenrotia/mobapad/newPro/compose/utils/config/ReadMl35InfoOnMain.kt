/*
 * On the main thread, publishes the fixed ML35 model name to live data and device storage, reports
 * a successful connection, clears the scan target name, and then starts the ML35 firmware read.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun readMl35InfoOnMain(manager: DeviceBleManager) {
    withContext(Dispatchers.Main) {
        LiveDataUtilsDevConfig.getInstance().getDeviceName().postValue("MOBAPAD ML35")
        DeviceManagement.setDeviceName(manager.application, "MOBAPAD ML35")
        manager.onStatusChange?.invoke(manager.setBeanObserveBleStatus(BleStatus.ConnectSuccess))
        manager.dstDeviceNameSCAN = ""
        manager.readML35Firmware()
    }
}
