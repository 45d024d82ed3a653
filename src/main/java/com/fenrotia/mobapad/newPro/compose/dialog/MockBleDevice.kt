/*
 * A BleDevice subclass whose name, MAC and key come from its own private fields rather than from
 * the base device.
 */
package com.fenrotia.mobapad.newPro.compose.dialog

import com.clj.fastble.data.BleDevice

internal class MockBleDevice private constructor() : BleDevice(null) {
    private var mockName: String? = null
    private var mockMac: String? = null

    override fun getName(): String? = mockName

    override fun getMac(): String? = mockMac

    override fun getKey(): String = mockName + mockMac
}
