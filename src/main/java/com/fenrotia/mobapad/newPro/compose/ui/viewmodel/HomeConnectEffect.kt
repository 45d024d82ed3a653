/*
 * One-shot effects for a home connect screen: a Bluetooth-disabled notice, a chooser built from a
 * BLE status, a common dialog, or navigation with an integer device type.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import com.fenrotia.mobapad.newPro.bean.BeanDialogCommon
import com.fenrotia.mobapad.newPro.observebean.BeanObserveBleStatus

/**
 * Because the class is sealed, a when over it can cover all four cases without an else.
 */
sealed class HomeConnectEffect {
    object ShowBluetoothDisabled : HomeConnectEffect()
    data class ShowDualChooser(
        val status: BeanObserveBleStatus
    ) : HomeConnectEffect()
    data class ShowSystemDialog(
        val dialog: BeanDialogCommon
    ) : HomeConnectEffect()
    data class NavigateToDetail(
        val deviceType: Int
    ) : HomeConnectEffect()
}
