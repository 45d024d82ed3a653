/*
 * Which confirmation dialog the device detail screen shows; NONE means none is open.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

enum class DeviceDetailDialog {
    NONE,
    DISCONNECT,
    FACTORY_RESET
}
