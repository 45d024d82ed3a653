/*
 * Argument-free listener with two branches, ok and cancel, and no data passed to either.
 */
package com.fenrotia.mobapad.newPro.inter

interface OnDialogClickListener {
    fun ok()
    fun cancel()
}
