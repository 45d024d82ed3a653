package com.fenrotia.mobapad.newPro.compose.utils.config

import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun readChiTuPro2Info(manager: DeviceBleManager) {
    withContext(Dispatchers.Main) {//切换到主线程
        val dstDeviceNameSCAN = manager.dstDeviceNameSCAN ?: return@withContext
        when (dstDeviceNameSCAN) {
            "" -> {
                LiveDataUtilsDevConfig.getInstance().deviceName.postValue("")
                DeviceManagement.setDeviceName(manager.application, "")
            }

            "Mobapad C2-lite" -> {
                LiveDataUtilsDevConfig.getInstance().deviceName.postValue("MOBAPAD C2-lite")
                DeviceManagement.setDeviceName(manager.application, "MOBAPAD C2-lite")
            }

            "" -> {
                LiveDataUtilsDevConfig.getInstance().deviceName.postValue("")
                DeviceManagement.setDeviceName(manager.application, "")
            }

        }
        manager.onStatusChange?.invoke(manager.setBeanObserveBleStatus(BleStatus.ConnectSuccess))
        manager.dstDeviceNameSCAN = ""
        manager.readChiTuPro2Firmware()

    }

}
