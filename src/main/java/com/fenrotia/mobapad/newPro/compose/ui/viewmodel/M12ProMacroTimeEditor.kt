/*
 * Identifies one macro item and whether its duration or other time value is being edited.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

data class M12ProMacroTimeEditor(
    val itemId: Long,
    val isDuration: Boolean,
    val value: String
)
