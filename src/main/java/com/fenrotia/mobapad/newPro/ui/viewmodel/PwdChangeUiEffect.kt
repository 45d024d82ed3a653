/*
 * One-off password-change events: success, a raw text message, or a string-resource toast.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import androidx.annotation.StringRes

sealed interface PwdChangeUiEffect {
    data object SaveSuccess : PwdChangeUiEffect
    data class ShowMessage(val message: String) : PwdChangeUiEffect
    data class ShowToast(@StringRes val messageRes: Int) : PwdChangeUiEffect
}
