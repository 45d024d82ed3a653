package com.fenrotia.mobapad.newPro.inter

/**
 * Success and failure both carry a code and a non-null payload.
 */
interface OnCallBackIntData {
    fun onSuccess(code:Int, data: Any)
    fun onFailure(code:Int, data: Any)
}
