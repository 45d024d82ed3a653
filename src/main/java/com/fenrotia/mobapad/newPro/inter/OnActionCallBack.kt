package com.fenrotia.mobapad.newPro.inter

/**
 * The confirm and cancel buttons of a choice dialog.
 */
interface OnActionCallBack  {
    fun onSure()
    fun onCancel()
}
