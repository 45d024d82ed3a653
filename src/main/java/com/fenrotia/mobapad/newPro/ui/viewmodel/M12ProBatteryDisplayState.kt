/*
 * Display state for a battery indicator: hidden by default, with a percentage that stays null
 * until set.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

data class M12ProBatteryDisplayState(
    val isVisible: Boolean = false,
    val percentage: Int? = null
)
