/*
 * Shows the error message as a toast, skipping null, empty or whitespace-only messages.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import com.hjq.toast.Toaster

 internal class ErrorMessageToast(private val errorMsg: String?) {
    fun show() {
        if (!errorMsg.isNullOrBlank()) {
            Toaster.show(errorMsg)
        }
    }
}
