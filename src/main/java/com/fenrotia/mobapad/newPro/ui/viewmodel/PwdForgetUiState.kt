/*
 * Password-reset form state: two password fields, visibility toggles, an initialization flag and
 * submit progress.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

data class PwdForgetUiState(
    val initialized: Boolean = false,
    val newPassword: String = "",
    val confirmPassword: String = "",
    val showNewPassword: Boolean = false,
    val showConfirmPassword: Boolean = false,
    val isSubmitting: Boolean = false
)
