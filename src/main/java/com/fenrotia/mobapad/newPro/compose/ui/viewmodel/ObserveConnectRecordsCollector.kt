/*
 * Stores each emitted connect-record list on the view model and rebuilds UI state from it plus the
 * current favorite ids.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import com.fenrotia.mobapad.newPro.compose.bean.BeanComposeConnectRecord

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveConnectRecordsCollector(
    private val viewModel: VmComposeDeviceUiMain
) : FlowCollector<List<BeanComposeConnectRecord>?> {
    override suspend fun emit(value: List<BeanComposeConnectRecord>?) {
        // Set before the rebuild so later favorites emissions pair with this list.
        viewModel._connectRecords.value = value
        viewModel.rebuildUiState(value, viewModel._favoriteIds.value)
    }
}
