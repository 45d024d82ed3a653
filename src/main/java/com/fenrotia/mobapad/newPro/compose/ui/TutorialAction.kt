/*
 * Binds one device to the tutorial callback as a no-argument lambda.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import com.fenrotia.mobapad.newPro.bean.BeanDeviceMeta

internal val TutorialAction = {
    onTutorialClick: (BeanDeviceMeta) -> Unit,
    device: BeanDeviceMeta ->
    { onTutorialClick(device) }
}
