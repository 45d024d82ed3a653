/*
 * ResetSuccess carries nothing; messages arrive as ready text or a string resource id, and
 * ShowCaptcha brings the url of a captcha.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import androidx.annotation.StringRes

/**
 * One-shot results of a password reset, for the screen to show.
 */
sealed interface PwdForgetUiEffect {
    data object ResetSuccess : PwdForgetUiEffect
    data class ShowMessage(val message: String) : PwdForgetUiEffect
    data class ShowToast(@StringRes val messageRes: Int) : PwdForgetUiEffect
    data class ShowCaptcha(val url: String) : PwdForgetUiEffect
}
