/*
 * Binds one device to a tutorial callback, giving a no-argument action that passes that device to
 * onTutorialClick when it is invoked.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import com.fenrotia.mobapad.newPro.bean.BeanDeviceMeta

internal class SearchResultListTutorialClick(onTutorialClick: (BeanDeviceMeta) -> Unit, device: BeanDeviceMeta) :
    Function0<Unit> {
    private val onTutorialClick = onTutorialClick
    private val device = device
    override fun invoke() {
        onTutorialClick(device)
    }
}
