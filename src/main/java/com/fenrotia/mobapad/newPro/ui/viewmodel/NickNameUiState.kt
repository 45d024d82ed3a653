/*
 * Immutable state for the nickname editing screen, starting empty and idle.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

data class NickNameUiState(
    val originalNickName: String = "",
    val inputNickName: String = "",
    val isSaving: Boolean = false,
    val isSaveEnabled: Boolean = false
)
