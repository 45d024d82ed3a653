/*
 * Implements the integer callback with empty success and failure handlers, so every result it
 * receives is ignored.
 */
package com.fenrotia.mobapad.ui.config

import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData

class BleNotifyCallbackSzx3HD : OnCallBackIntData<Int> {

    override fun onFailure(code: Int, data: Int) {} 

    override fun onSuccess(code: Int, data: Int) {} 
}
