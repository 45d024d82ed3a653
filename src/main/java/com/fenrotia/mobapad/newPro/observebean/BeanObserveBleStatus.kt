/*
 * Mutable holder for a device type code, a device name and a BleStatus, which starts as Normal.
 */
package com.fenrotia.mobapad.newPro.observebean

import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus

class  BeanObserveBleStatus{
    var deviceTypes: Int = 0
    var bleStatus: BleStatus = BleStatus.Normal
    var deviceName: String = "MOBAPAD"
}
