/*
 * LogOffCompleted carries nothing; the other cases bring ready text, a string resource id or the
 * url of a captcha to show.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import androidx.annotation.StringRes

/**
 * One-shot results of an account log-off, for the screen to show.
 */
sealed interface UserLogOffUiEffect {
    data object LogOffCompleted : UserLogOffUiEffect
    data class ShowMessage(val message: String) : UserLogOffUiEffect
    data class ShowToast(@StringRes val messageRes: Int) : UserLogOffUiEffect
    data class ShowCaptcha(val url: String) : UserLogOffUiEffect
}
