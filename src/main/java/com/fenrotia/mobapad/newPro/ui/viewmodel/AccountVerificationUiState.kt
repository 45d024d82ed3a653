/*
 * Immutable screen state for an account verification step, replaced by a copy on each change.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

data class AccountVerificationUiState(
    val initialized: Boolean = false,
    val flow: AccountVerificationFlow = AccountVerificationFlow.FORGOT_PASSWORD,
    val mode: Int = 0,
    val isPhone: Boolean = true,
    val identifier: String = "",
    val code: String = "",
    val countdownSeconds: Int = 0,
    val isSendingCode: Boolean = false,
    val isSubmitting: Boolean = false
) {
    /**
     * Requires a non-empty identifier, a code of exactly six characters and no submit in progress,
     * so a five-character code "12345" leaves it false.
     */
    val isNextEnabled: Boolean
        get() = identifier.isNotEmpty() && code.length == 6 && !isSubmitting
}
