/*
 * Binds one device to a favorite-toggle callback, giving a no-argument action that sends that
 * device's deviceId to onFavoriteToggle when it is invoked.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import com.fenrotia.mobapad.newPro.bean.BeanDeviceMeta

internal class SearchResultListFavoriteToggle(
    onFavoriteToggle: (String) -> Unit,
    device: BeanDeviceMeta
) : Function0<Unit> {
    private val onFavoriteToggle = onFavoriteToggle
    private val device = device
    override fun invoke() {
        onFavoriteToggle(device.deviceId)
    }
}
