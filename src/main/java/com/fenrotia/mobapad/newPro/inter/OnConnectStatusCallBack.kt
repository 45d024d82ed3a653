/*
 * Argument-free callback with two branches, a reconnect path and a negative path.
 */
package com.fenrotia.mobapad.newPro.inter

interface OnConnectStatusCallBack {
    fun onReconnect()
    fun onNo()
}
