package com.fenrotia.mobapad.newPro.inter

/**
 * Single callback carrying an integer code and a non-null payload.
 */
fun interface OnCallBackIntBean<in T> {
    fun onCallBack(code: Int, data: T)
}
