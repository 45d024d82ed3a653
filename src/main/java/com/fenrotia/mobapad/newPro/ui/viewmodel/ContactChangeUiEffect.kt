/*
 * Each case is a one-shot instruction to the screen: text arrives either as a ready String or as a
 * string resource id, and ShowCaptcha carries the url of the captcha to show.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import androidx.annotation.StringRes

/**
 * One-shot results of a phone or email change, for the screen to show.
 */
sealed interface ContactChangeUiEffect {
    data object ChangeCompleted : ContactChangeUiEffect
    data object ClosePage : ContactChangeUiEffect
    data class ShowMessage(val message: String) : ContactChangeUiEffect
    data class ShowToast(@StringRes val messageRes: Int) : ContactChangeUiEffect
    data class ShowCaptcha(val url: String) : ContactChangeUiEffect
}
