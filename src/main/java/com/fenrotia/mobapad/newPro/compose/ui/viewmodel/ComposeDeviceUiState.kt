/*
 * Immutable snapshot of a device browsing screen: category tabs, device sections, the selected
 * tab, and a search query with its matching devices.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import com.fenrotia.mobapad.newPro.compose.bean.BeanComposeCategory
import com.fenrotia.mobapad.newPro.compose.bean.BeanComposeDeviceItem
import com.fenrotia.mobapad.newPro.compose.bean.BeanComposeDeviceSection

/**
 * The defaults give an empty screen with index 0 selected and no search running; a changed state
 * can be made with copy.
 */
data class ComposeDeviceUiState(
    val categories: List<BeanComposeCategory> = emptyList(),
    val sections: List<BeanComposeDeviceSection> = emptyList(),
    val selectedCategoryIndex: Int = 0,
    val searchQuery: String = "",
    val isSearching: Boolean = false,
    val filteredDevices: List<BeanComposeDeviceItem> = emptyList()
)
