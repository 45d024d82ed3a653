/*
 * Immutable form state holding two password fields, their visibility toggles and a submitting
 * flag, with defaults that give an empty, idle form.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

data class PwdSetUiState(
    val newPassword: String = "",
    val confirmPassword: String = "",
    val showNewPassword: Boolean = false,
    val showConfirmPassword: Boolean = false,
    val isSubmitting: Boolean = false
)
