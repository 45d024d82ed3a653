/*
 * Binds one device to the open callback, returning a lambda that passes the device on.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import com.fenrotia.mobapad.newPro.bean.BeanDeviceMeta

internal val DeviceOpenAction = {
    onDeviceClick: (BeanDeviceMeta) -> Unit,
    device: BeanDeviceMeta ->
    { onDeviceClick(device) }
}
