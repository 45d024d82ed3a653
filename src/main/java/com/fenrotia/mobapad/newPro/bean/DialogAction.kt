/*
 * Closed set of three singleton dialog actions, matchable exhaustively in when.
 */
package com.fenrotia.mobapad.newPro.bean

sealed class DialogAction {
    object OpenLocationSetting : DialogAction()

    object DisconnectDevice : DialogAction()

    object OpenBluetooth : DialogAction()
}
