/*
 * Immutable state for a contact-change screen: identifier, code, resend countdown and busy flags,
 * with isPhone choosing phone entry.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

data class ContactChangeUiState(
    val initialized: Boolean = false,
    val isPhone: Boolean = true,
    val identifier: String = "",
    val code: String = "",
    val countdownSeconds: Int = 0,
    val isSendingCode: Boolean = false,
    val isSubmitting: Boolean = false
)
