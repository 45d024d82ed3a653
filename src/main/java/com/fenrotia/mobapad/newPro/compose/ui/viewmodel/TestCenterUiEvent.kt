/*
 * Closed set of two singleton test-center UI events, so a `when` over them can be exhaustive.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

sealed interface TestCenterUiEvent {
    object OpenBleScan : TestCenterUiEvent
    object ExportLog : TestCenterUiEvent
}
