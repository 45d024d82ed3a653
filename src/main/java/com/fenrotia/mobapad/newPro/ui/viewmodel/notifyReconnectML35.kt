/*
 * Requests a reconnect by posting 0, rather than a device type, to deviceReConnect.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

suspend fun VmDeviceUiMain.notifyReconnectML35 () {
        VmDeviceUiMain.deviceReConnect.postValue(0)
    }
