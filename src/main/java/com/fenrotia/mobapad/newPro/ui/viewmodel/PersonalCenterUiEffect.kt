/*
 * One-off personal center events: a raw text message, a string-resource toast, or closing the
 * page.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import androidx.annotation.StringRes

sealed interface PersonalCenterUiEffect {
    data class ShowMessage(val message: String) : PersonalCenterUiEffect
    data class ShowToast(@StringRes val messageRes: Int) : PersonalCenterUiEffect
    data object ClosePage : PersonalCenterUiEffect
}
