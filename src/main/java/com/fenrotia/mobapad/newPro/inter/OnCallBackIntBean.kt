package com.fenrotia.mobapad.newPro.inter

/**
 * Single callback carrying an integer code and an untyped, non-null payload.
 */
interface OnCallBackIntBean {
    fun onCallBack(code: Int, data:Any)
}
