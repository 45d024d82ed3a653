/*
 * Stores each emitted favorite-id list, then rebuilds UI state with the view model's current
 * connect records.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveFavoritesCollector(
    private val viewModel: VmComposeDeviceUiMain
) : FlowCollector<List<String>?> {
    override suspend fun emit(value: List<String>?) {
        viewModel._favoriteIds.value = value
        viewModel.rebuildUiState(viewModel._connectRecords.value, value)
    }
}
