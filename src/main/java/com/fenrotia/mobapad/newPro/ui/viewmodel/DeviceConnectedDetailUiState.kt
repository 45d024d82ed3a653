/*
 * Immutable state for a connected-device detail screen; a null icon or battery percent means no
 * value, and dialog holds the one confirmation dialog open.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

data class DeviceConnectedDetailUiState(
    val deviceName: String = "",
    val deviceIcon: Int? = null,
    val showFactoryReset: Boolean = false,
    val showM12ProBattery: Boolean = false,
    val m12ProBatteryLevelPercent: Int? = null,
    val showCustomerService: Boolean = false,
    val hasNewFirmware: Boolean = false,
    val isDisconnecting: Boolean = false,
    val dialog: DeviceDetailDialog = DeviceDetailDialog.NONE
)
