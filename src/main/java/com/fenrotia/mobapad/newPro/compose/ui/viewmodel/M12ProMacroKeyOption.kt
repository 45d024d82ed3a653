/*
 * Pairs a numeric key code with the text label shown for it.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

data class M12ProMacroKeyOption(
    val keyCode: Int,
    val label: String
)
