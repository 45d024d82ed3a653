/*
 * Single-method callback that hands back a chosen time value as an Int.
 */
package com.fenrotia.mobapad.newPro.inter

interface onChooseTimeCallBack {
    fun  callBackTime(time:Int)
}
