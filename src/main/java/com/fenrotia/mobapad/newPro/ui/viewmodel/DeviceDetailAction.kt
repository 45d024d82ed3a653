/*
 * Lists the pages a device detail screen can open through the OpenPage effect.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

enum class DeviceDetailAction {
    CONFIG,
    FIRMWARE,
    KEY_TEST,
    HELP,
    CUSTOMER_SERVICE,
    VIP,
    SETTINGS
}
