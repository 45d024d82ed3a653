/*
 * Contravariant callback that either delivers a payload of type T or signals onNo with no data.
 */
package com.fenrotia.mobapad.newPro.inter

interface OnCallBackListener<in T> {
    fun onNo()
    fun onCallBack(data: T)
}
