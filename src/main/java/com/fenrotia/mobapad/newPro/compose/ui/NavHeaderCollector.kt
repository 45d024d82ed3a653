/*
 * Keeps the left nav in step with the right list: for each first visible index, it selects the
 * matching nav item and scrolls the left list to it.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.NavItem
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.VmDeviceUiMainNew
import kotlinx.coroutines.flow.FlowCollector

// Selects the nav item whose header is the last one at or above the first visible row.
internal val NavHeaderCollector = {
    viewModel: VmDeviceUiMainNew,
    leftListState: LazyListState,
    navToHeaderIndex: State<Map<Int, Int>>,
    selectedNavIndex: State<Int>,
    leftNavItems: State<List<NavItem>> ->
    FlowCollector<Int?> { firstVisibleItem ->
        if (firstVisibleItem != null) {
            // With headers {0→0, 1→5, 2→12} and first visible index 7, this gives nav 1; before
            // any header, it gives null.
            val navIndex = navToHeaderIndex.value.entries
                .filter { it.value <= firstVisibleItem }
                .maxByOrNull { it.value }
                ?.key
            // Skips re-selecting the current item on each emission.
            if (navIndex != null && navIndex != selectedNavIndex.value && navIndex < leftNavItems.value.size) {
                viewModel.onNavItemClick(navIndex)
                leftListState.animateScrollToItem(navIndex)
            }
        }
    }
}
