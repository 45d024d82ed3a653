/*
 * Renders one row of a grid already split into rows, inside a lazy list, by taking items[index]
 * and passing every flag and callback unchanged to DeviceGridRow.
 */
package com.fenrotia.mobapad.newPro.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun DeviceGridRowItem(
    scope: LazyItemScope,
    index: Int,
    items: List<List<DeviceConfig>>,
    favoriteIds: List<String>,
    isInteractionEnabled: Boolean,
    onDeviceClick: (DeviceConfig) -> Unit,
    onFavoriteToggle: (DeviceConfig) -> Unit,
    onTutorialClick: (DeviceConfig) -> Unit
) {
    // items[index] throws if index is outside the list, so the lazy list's item count must equal
    // items.size.
    DeviceGridRow(
        rowItems = items[index],
        favoriteIds = favoriteIds,
        isInteractionEnabled = isInteractionEnabled,
        onDeviceClick = onDeviceClick,
        onFavoriteToggle = onFavoriteToggle,
        onTutorialClick = onTutorialClick
    )
}
