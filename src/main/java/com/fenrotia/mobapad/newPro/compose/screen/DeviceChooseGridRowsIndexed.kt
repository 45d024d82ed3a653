/*
 * Draws one row of device cells in a lazy list. The row at the given index goes to DeviceGridRow
 * along with the favourite ids, the interaction flag and the click, favourite and tutorial
 * callbacks.
 */
package com.fenrotia.mobapad.newPro.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenrotia.mobapad.newPro.compose.bean.BeanComposeDeviceItem

class DeviceChooseGridRowsIndexed(
    private val items: List<List<BeanComposeDeviceItem>>,
    private val favoriteIds: List<Int>,
    private val isInteractionEnabled: Boolean,
    private val onDeviceClick: (BeanComposeDeviceItem) -> Unit,
    private val onFavoriteToggle: (BeanComposeDeviceItem) -> Unit,
    private val onTutorialClick: (BeanComposeDeviceItem) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val row = items[index]
        // Recent-section features are off here: there is no long-click handler, delete mode is
        // false and there is no delete callback, unlike DeviceChooseGridRowsRecent.
        DeviceGridRow(
            row = row,
            favoriteIds = favoriteIds,
            isInteractionEnabled = isInteractionEnabled,
            onDeviceClick = onDeviceClick,
            onFavoriteToggle = onFavoriteToggle,
            onTutorialClick = onTutorialClick,
            onRecentLongClick = null,
            isRecentDeleteMode = false,
            onRecentDeleteClick = null
        )
    }
}
