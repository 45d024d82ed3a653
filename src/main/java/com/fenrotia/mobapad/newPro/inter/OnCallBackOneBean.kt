package com.fenrotia.mobapad.newPro.inter

/**
 * Single callback with one untyped, non-null payload and no status code.
 */
interface OnCallBackOneBean {
    fun onCallBack(data: Any)
}
