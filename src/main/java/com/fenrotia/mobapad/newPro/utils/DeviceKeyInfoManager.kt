/*
 * Chooses the key-info provider from the device type mode reported by DeviceManagement.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.inter.IKeyInfoProvider
import com.fenrotia.mobapad.newPro.objectExt.KeyInfosSzx3s

object DeviceKeyInfoManager {

    /**
     * Reads the mode on every call; mode 6 and every other value both return KeyInfosSzx3s.
     */
    fun getCurrentProvider(): IKeyInfoProvider {
        return when (DeviceManagement.returnDeviceTypeMode()) {
            6 -> KeyInfosSzx3s
            else -> KeyInfosSzx3s
        }
    }
}
