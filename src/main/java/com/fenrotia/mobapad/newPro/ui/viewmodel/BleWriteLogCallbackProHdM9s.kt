/*
 * Logs the outcome of each BLE write under VmDeviceUiMain's tag: a successful packet is logged as
 * uppercase hex and a failure as the exception's description, with no retry or other handling.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.fenrotia.mobapad.newPro.utils.KLog2

class BleWriteLogCallbackProHdM9s : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
        KLog2.d(VmDeviceUiMain.TAG, "写入:" + HexUtil.formatHexString(justWrite, true).uppercase())
    }

    override fun onWriteFailure(exception: BleException) {
        KLog2.d(VmDeviceUiMain.TAG, "写入失败:" + exception.description)
    }
}
