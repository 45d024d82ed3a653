/*
 * Holds the macro editor's whole screen state as one immutable value. It defaults to target key
 * 0x02 labelled "M2" with no items. The optional picker and time-editor fields start as null.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

data class M12ProMacroUiState(
    val targetKey: Int = 0x02,
    val targetLabel: String = "M2",
    val items: List<M12ProMacroEditItem> = emptyList(),
    val selectableKeys: List<M12ProMacroKeyOption> = emptyList(),
    val effectiveStepCount: Int = 0,
    val protocolActionCount: Int = 0,
    val maxStepCount: Int = 0,
    val keyPickerItemId: Long? = null,
    val keyPickerSelectedKeyCode: Int? = null,
    val timeEditor: M12ProMacroTimeEditor? = null,
    val showClearConfirm: Boolean = false
)
