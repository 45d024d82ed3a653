package com.fenrotia.mobapad.newPro.inter

/**
 * Single callback with one non-null payload and no status code.
 */
interface OnCallBackOneBean<in T> {
    fun onCallBack(data: T)
}
