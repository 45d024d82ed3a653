/*
 * Immutable state for a form that is verified by a code, with a derived flag that decides whether
 * submit is enabled.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

data class UserLogOffUiState(
    val initialized: Boolean = false,
    val isPhone: Boolean = true,
    val identifier: String = "",
    val code: String = "",
    val nickname: String = "",
    val countdownSeconds: Int = 0,
    val isSendingCode: Boolean = false,
    val isSubmitting: Boolean = false
) {
    /**
     * Submit is enabled only with a non-empty identifier, a code of exactly six characters and no
     * submission in flight; for example, code "12345" keeps it disabled.
     */
    val isSubmitEnabled: Boolean
        get() = identifier.isNotEmpty() && code.length == 6 && !isSubmitting
}
