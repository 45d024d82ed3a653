/*
 * Two-branch callback with no arguments, so the caller learns only which branch was chosen.
 */
package com.fenrotia.mobapad.newPro.inter

interface DialogCallBack {
    /**
     * 是
     */
    fun onYes()

    /**
     * 否
     */
    fun onNo()
}
