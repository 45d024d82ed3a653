/*
 * Holds one password field's label and hint resource ids, its text, its visibility flag and its
 * callbacks.
 */
package com.fenrotia.mobapad.newPro.compose.screen

data class PasswordFieldModel(
    val labelRes: Int,
    val hintRes: Int,
    val value: String,
    val visible: Boolean,
    val onValueChange: (String) -> Unit,
    val onToggleVisibility: () -> Unit
)
