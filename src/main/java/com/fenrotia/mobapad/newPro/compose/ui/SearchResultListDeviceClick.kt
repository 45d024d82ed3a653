/*
 * Binds one device to a click callback, giving a no-argument action that passes that device to
 * onDeviceClick when it is invoked.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import com.fenrotia.mobapad.newPro.bean.BeanDeviceMeta

internal class SearchResultListDeviceClick(onDeviceClick: (BeanDeviceMeta) -> Unit, device: BeanDeviceMeta) :
    Function0<Unit> {
    private val onDeviceClick = onDeviceClick
    private val device = device
    override fun invoke() {
        onDeviceClick(device)
    }
}
