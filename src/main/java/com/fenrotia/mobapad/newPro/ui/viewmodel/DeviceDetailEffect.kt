/*
 * One-off events for the device detail screen: show a toast, or open a page whose target class may
 * be null.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

sealed interface DeviceDetailEffect {
    data class ShowToast(val message: String) : DeviceDetailEffect
    data class OpenPage(val action: DeviceDetailAction, val targetClass: Class<*>?) : DeviceDetailEffect
}
