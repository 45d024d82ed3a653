/*
 * Returns a no-argument lambda that toggles the favorite for the device's deviceId.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import com.fenrotia.mobapad.newPro.bean.BeanDeviceMeta

internal val FavoriteToggleAction = {
    onFavoriteToggle: (String) -> Unit,
    device: BeanDeviceMeta ->
    { onFavoriteToggle(device.deviceId) }
}
