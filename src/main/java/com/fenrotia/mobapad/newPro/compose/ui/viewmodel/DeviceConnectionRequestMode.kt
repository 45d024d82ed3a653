/*
 * Lists the ways a device connection request can be made, plus NONE.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

enum class DeviceConnectionRequestMode {
    NONE,
    DEVICE_CARD,
    ONE_CLICK
}
