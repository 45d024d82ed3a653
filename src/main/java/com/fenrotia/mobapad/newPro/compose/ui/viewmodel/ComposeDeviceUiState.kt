package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

/**
 * Default state is empty with no search active, so the first category index is 0 even before any
 * category exists.
 */
data class ComposeDeviceUiState(
    val categories: List<DeviceEntryStatus> = emptyList(),
    val sections: List<DeviceSection> = emptyList(),
    val selectedCategoryIndex: Int = 0,
    val searchQuery: String = "",
    val isSearchMode: Boolean = false,
    val searchResults: List<ClKeyValueBean2> = emptyList()
)
