/*
 * Defines the closed set of one-off actions that verification code can ask its screen to perform.
 * These are showing plain text or a string resource, opening a captcha by type name and URL, or
 * moving on to password reset or contact change with the prepared request. Because the interface
 * is sealed, a when over it can be exhaustive.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import androidx.annotation.StringRes
import com.fenrotia.mobapad.newPro.filter.ApiUserEmailChange
import com.fenrotia.mobapad.newPro.filter.ApiUserPhoneChange
import com.fenrotia.mobapad.newPro.filter.ApiUserPwdForget

sealed interface AccountVerificationUiEffect {

    data class ShowMessage(
        val message: String
    ) : AccountVerificationUiEffect

    data class ShowToast(
        @StringRes val messageRes: Int
    ) : AccountVerificationUiEffect

    data class ShowCaptcha(
        val typeName: String,
        val url: String
    ) : AccountVerificationUiEffect

    data class OpenPasswordReset(
        val request: ApiUserPwdForget
    ) : AccountVerificationUiEffect

    data class OpenContactChange(
        val type: Int,
        val phoneRequest: ApiUserPhoneChange? = null,
        val emailRequest: ApiUserEmailChange? = null
    ) : AccountVerificationUiEffect
}
