/*
 * Maps the name captured during scanning to a display name and stores it in both the live config
 * and device management, then marks the BLE status as connected. Afterwards it reads the firmware
 * and clears the scanned name. A null scanned name does nothing.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig

suspend fun VmDeviceUiMain.updateChiTuPro2DeviceName() {
            val tempName = VmDeviceUiMain.dstDeviceNameSCAN.value

            if (tempName != null) {
                if (tempName.contains("Mobapad C2-lite")) {
                    LiveDataUtilsDevConfig.getInstance().deviceName.postValue("MOBAPAD C2-lite")
                    DeviceManagement.setDeviceName(
                        vmActivity!!,
                        "MOBAPAD C2-lite"
                    )
                    VmDeviceUiMain.bleStatus.value =
                        setBeanObserveBleStatus(BleStatus.ConnectSuccess)
                }
                // These checks are separate ifs, not else-if. A name such as "Mobapad-Pro2-HD LSR"
                // matches this check and the LSR check below, so it is written twice and ends as
                // "MOBAPAD Pro2-HD LSR".
                if (tempName.contains("Mobapad-Pro2-HD")) {
                    LiveDataUtilsDevConfig.getInstance().deviceName.postValue("MOBAPAD Pro2-HD")
                    DeviceManagement.setDeviceName(
                        vmActivity!!,
                        "MOBAPAD Pro2-HD"
                    )
                    VmDeviceUiMain.bleStatus.value =
                        setBeanObserveBleStatus(BleStatus.ConnectSuccess)
                }

                if (tempName.contains("Mobapad-Pro2-HD LSR")) {
                    LiveDataUtilsDevConfig.getInstance().deviceName.postValue("MOBAPAD Pro2-HD LSR")
                    DeviceManagement.setDeviceName(
                        vmActivity!!,
                        "MOBAPAD Pro2-HD LSR"
                    )
                    VmDeviceUiMain.bleStatus.value =
                        setBeanObserveBleStatus(BleStatus.ConnectSuccess)
                }

                // Runs for any non-null name, even one that matched no model, so the firmware is
                // read even when no status was set.
                readChiTuPro2Firmware()
                // Clearing the scanned name keeps a later call from applying it again. Because the
                // value is posted, it updates asynchronously.
                VmDeviceUiMain.dstDeviceNameSCAN.postValue("")


            }
        }
