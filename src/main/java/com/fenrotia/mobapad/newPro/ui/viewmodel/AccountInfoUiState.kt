/*
 * Account profile values for a screen, with empty or null defaults.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

data class AccountInfoUiState(
    val nickname: String = "",
    val account: String = "",
    val userId: String = "",
    val hasPassword: Boolean = false,
    val avatarPath: String? = null
)
