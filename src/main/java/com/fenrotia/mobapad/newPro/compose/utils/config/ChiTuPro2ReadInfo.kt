/*
 * Gives a ChiTu Pro2 connection its display name from the name recorded at scan time, then reports
 * connect success and starts the firmware read on the main thread; the scan name is cleared in
 * between.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

import com.fenrotia.mobapad.config.Constants
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun readChiTuPro2Info(manager: DeviceBleManager) {
    withContext(Dispatchers.Main) {//切换到主线程
        // With no recorded scan name the whole block returns early, so no success is reported and
        // no firmware read starts.
        val dstDeviceNameSCAN = manager.dstDeviceNameSCAN ?: return@withContext
        // A name that matches no branch keeps the old display name but still reaches the success
        // report and firmware read below.
        when (dstDeviceNameSCAN) {
            Constants.MOBAPAD_CHITU2_PRO2HD_SCAN -> {
                LiveDataUtilsDevConfig.getInstance().deviceName.postValue(Constants.STR_DEVICE_NAME_CHITU2_HD)
                DeviceManagement.setDeviceName(manager.application, Constants.STR_DEVICE_NAME_CHITU2_HD)
            }

            "Mobapad C2-lite" -> {
                LiveDataUtilsDevConfig.getInstance().deviceName.postValue("MOBAPAD C2-lite")
                DeviceManagement.setDeviceName(manager.application, "MOBAPAD C2-lite")
            }

            Constants.MOBAPAD_CHITU2_PRO2S_SCAN -> {
                LiveDataUtilsDevConfig.getInstance().deviceName.postValue(Constants.STR_DEVICE_NAME_CHITU2_LSR)
                DeviceManagement.setDeviceName(manager.application, Constants.STR_DEVICE_NAME_CHITU2_LSR)
            }

        }
        // Success is reported before dstDeviceNameSCAN is cleared and before readChiTuPro2Firmware
        // is called.
        manager.onStatusChange?.invoke(manager.setBeanObserveBleStatus(BleStatus.ConnectSuccess))
        manager.dstDeviceNameSCAN = ""
        manager.readChiTuPro2Firmware()

    }

}
