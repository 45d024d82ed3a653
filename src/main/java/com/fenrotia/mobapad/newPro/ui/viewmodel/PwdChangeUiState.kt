/*
 * Password-change form state with a visibility toggle for each field.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

data class PwdChangeUiState(
    val oldPassword: String = "",
    val newPassword: String = "",
    val confirmPassword: String = "",
    val showOldPassword: Boolean = false,
    val showNewPassword: Boolean = false,
    val showConfirmPassword: Boolean = false,
    val isSubmitting: Boolean = false
) {
    /**
     * True only when all three fields are non-empty and no submit is running; an empty confirm
     * field alone disables it.
     */
    val isSubmitEnabled: Boolean
        get() = oldPassword.isNotEmpty() &&
            newPassword.isNotEmpty() &&
            confirmPassword.isNotEmpty() &&
            !isSubmitting
}
