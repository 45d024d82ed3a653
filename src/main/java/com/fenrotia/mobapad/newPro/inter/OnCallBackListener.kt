package com.fenrotia.mobapad.newPro.inter

/**
 * Callback with a payload on success and a bare refusal path.
 */
interface OnCallBackListener {
    fun onNo()
    fun onCallBack(data: Any)
}
