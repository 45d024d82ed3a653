/*
 * Names the Bluetooth scan and connect phases and outcomes a screen reacts to.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

enum class BleStatus {
    Normal,
    ScanFailed,
    ConnectSuccess,
    ConnectFailed,
    BT_NOT_ENABLED,
    Scanning,
    Connecting,
    NormalCancel,
    ShowChoose,
    ShowConnectTutorial,
}
