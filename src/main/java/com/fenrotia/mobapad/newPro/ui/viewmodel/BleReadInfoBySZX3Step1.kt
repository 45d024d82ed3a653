/*
 * Posts 0 to the shared deviceReConnect LiveData through postValue.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

fun VmDeviceUiMain.bleReadInfoBySZX3Step1() {
    VmDeviceUiMain.deviceReConnect.postValue(0)
}
