/*
 * Draws one row of device cells like DeviceChooseGridRowsIndexed, but it can also turn on the
 * recent-section long-click and delete behaviour. Each row passes the same favourites, interaction
 * flag and callbacks to DeviceGridRow, and isRecentSection decides which recent features it gets.
 */
package com.fenrotia.mobapad.newPro.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenrotia.mobapad.newPro.compose.bean.BeanComposeDeviceItem

class DeviceChooseGridRowsRecent(
    private val items: List<List<BeanComposeDeviceItem>>,
    private val favoriteIds: List<Int>,
    private val isInteractionEnabled: Boolean,
    private val onDeviceClick: (BeanComposeDeviceItem) -> Unit,
    private val onFavoriteToggle: (BeanComposeDeviceItem) -> Unit,
    private val onTutorialClick: (BeanComposeDeviceItem) -> Unit,
    private val isRecentSection: Boolean,
    private val onRecentLongClick: () -> Unit,
    private val isRecentDeleteMode: Boolean,
    private val onRecentDeleteClick: (BeanComposeDeviceItem) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val row = items[index]
        // When isRecentSection is false, both recent callbacks become null and delete mode is
        // false even if isRecentDeleteMode is true. When it is true, delete mode needs both flags.
        DeviceGridRow(
            row = row,
            favoriteIds = favoriteIds,
            isInteractionEnabled = isInteractionEnabled,
            onDeviceClick = onDeviceClick,
            onFavoriteToggle = onFavoriteToggle,
            onTutorialClick = onTutorialClick,
            onRecentLongClick = if (isRecentSection) onRecentLongClick else null,
            isRecentDeleteMode = isRecentSection && isRecentDeleteMode,
            onRecentDeleteClick = if (isRecentSection) onRecentDeleteClick else null
        )
    }
}
