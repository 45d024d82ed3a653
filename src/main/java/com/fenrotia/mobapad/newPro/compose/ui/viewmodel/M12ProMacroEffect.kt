/*
 * Effects from macro editing: a toast from a string resource with format arguments and a
 * long-duration flag, or a signal that the macro was saved.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import androidx.annotation.StringRes

sealed class M12ProMacroEffect {
    data class ShowToastRes(
        @param:StringRes val resId: Int,
        val formatArgs: List<Any> = emptyList(),
        val isLong: Boolean = false
    ) : M12ProMacroEffect()

    data object Saved : M12ProMacroEffect()
}
