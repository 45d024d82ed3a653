/*
 * Generic result callback whose success and failure branches both carry an Int code and a payload
 * of type T.
 */
package com.fenrotia.mobapad.newPro.inter

interface OnCallBackIntData<T> {
    fun onSuccess(code:Int, data: T)
    fun onFailure(code:Int, data: T)
}
