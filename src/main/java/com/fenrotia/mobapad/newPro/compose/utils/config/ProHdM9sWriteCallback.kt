/*
 * Logs the outcome of the write issued by ProHdM9sNotifyCallback: the written bytes as uppercase
 * spaced hex on success, and the exception description on failure. Nothing is retried and no state
 * changes.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.fenrotia.mobapad.newPro.utils.KLog2

class ProHdM9sWriteCallback : BleWriteCallback() {

    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
        KLog2.d(DeviceBleManager.TAG, "" + HexUtil.formatHexString(justWrite, true).uppercase())
    }

    override fun onWriteFailure(exception: BleException) {
        KLog2.d(DeviceBleManager.TAG, "" + exception.description)
    }

}
