/*
 * Draws one favourite device as a draggable entry by wrapping the item at the index in
 * ReorderableItem, tied to the shared reorder state.
 */
package com.fenrotia.mobapad.newPro.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenrotia.mobapad.newPro.compose.bean.BeanComposeDeviceItem
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

class DeviceChooseReorderItems(
    private val items: List<BeanComposeDeviceItem>,
    private val reorderState: ReorderableLazyListState
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // Device id 7 gives the key fav_sort_7, so two devices with the same id would get the same
        // key.
        itemScope.ReorderableItem(
            state = reorderState,
            key = "fav_sort_${item.id}"
        ) {
            DeviceChooseFavoriteItemContent(item)
        }
    }
}
