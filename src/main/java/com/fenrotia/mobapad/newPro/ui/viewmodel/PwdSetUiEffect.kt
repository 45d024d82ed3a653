/*
 * Sealed set of one-off effects: a toast from a string resource id, a text message, or a
 * save-success signal.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

sealed interface PwdSetUiEffect {
    data class ShowToast(val messageRes: Int) : PwdSetUiEffect
    data class ShowMessage(val message: String) : PwdSetUiEffect
    data object SaveSuccess : PwdSetUiEffect
}
