/*
 * Picks the key table for the current device: mode 6 gives KeyInfosSzx3s, mode 7 gives
 * KeyInfosM12Pro, and any other mode gives null.
 */
package com.fenrotia.mobapad.newPro.config.key

import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.inter.IKeyInfoProvider

object DeviceKeyInfoManager {

    fun getCurrentProvider(): IKeyInfoProvider? {
        return when (DeviceManagement.returnDeviceTypeMode()) {
            6 -> KeyInfosSzx3s
            7 -> KeyInfosM12Pro
            else -> null
        }
    }
}
