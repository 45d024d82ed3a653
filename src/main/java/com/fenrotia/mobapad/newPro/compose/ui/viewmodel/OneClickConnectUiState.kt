/*
 * Pairs a connect phase with a search-hint flag and derives display flags from the phase.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

data class OneClickConnectUiState(
    val phase: OneClickConnectPhase = OneClickConnectPhase.Idle,
    val showSearchHint: Boolean = false
) {
    /**
     * Searching, ChoosingSide and Connecting count as in progress, while Idle and Failure do not.
     */
    val isInProgress: Boolean
        get() = phase == OneClickConnectPhase.Searching ||
            phase == OneClickConnectPhase.ChoosingSide ||
            phase == OneClickConnectPhase.Connecting

    val showFailure: Boolean
        get() = phase == OneClickConnectPhase.Failure
}
