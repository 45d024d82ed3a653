/*
 * Draws one row of device cards in a lazy list, picked by its index into a list of rows. Each card
 * reports clicks, favorite toggles and tutorial taps through the callbacks the class holds.
 * Whether a card is a favorite comes from favoriteIds. The row layout is built once as a
 * composable lambda. It is then either wrapped in a reorderable item or drawn directly, depending
 * on the section's nav type.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.fenrotia.mobapad.newPro.bean.BeanDeviceMeta
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.DeviceSection
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.NavType
import com.allaria.lib_compose.theme.DimensMine

import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

/**
 * Holds the full row list and the section context, so the lazy list only has to pass the item
 * scope and an index to invoke.
 */
internal class RightDeviceListItem(
    private val items: List<List<BeanDeviceMeta>>,
    private val section: DeviceSection,
    private val reorderableState: ReorderableLazyListState,
    private val secIdx: Int,
    private val favoriteIds: List<Int>,
    private val onDeviceClick: (BeanDeviceMeta) -> Unit,
    private val onFavoriteToggle: (Int) -> Unit,
    private val onTutorialClick: (BeanDeviceMeta) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // An index outside items throws here. In the favorite section an empty row would also
        // throw, because row[0] is read to build its key.
        val row = items[index]
        val isFavoriteDevice = section.navType == NavType.FAVORITE
        // The layout is kept as a lambda so that the reorderable branch and the plain branch below
        // draw the same content.
        val itemContent: @Composable () -> Unit = {
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max)
                    .padding(horizontal = DimensMine.dp8),
                Arrangement.spacedBy(DimensMine.dp8),
                Alignment.CenterVertically
            ) {
                for (device in row) {
                    // This is a linear search of favoriteIds for each card, so a row of two cards
                    // scans the list twice.
                    val isFavorite = favoriteIds.contains(device.deviceId)
                    // Every card gets weight 1. Two cards in a row split its width evenly, and
                    // with one card the Spacer below takes the other half.
                    DeviceCard(
                        device,
                        isFavorite,
                        { onDeviceClick(device) },
                        { onFavoriteToggle(device.deviceId) },
                        Modifier.weight(1.0f),
                        { onTutorialClick(device) }
                    )
                }
                // A lone card keeps half the width instead of stretching across the row
                if (row.size == 1) {
                    Spacer(Modifier.weight(1.0f))
                }
            }
            Spacer(Modifier.height(DimensMine.dp8))
        }
        // Only rows of the favorite section can be dragged to reorder
        if (isFavoriteDevice) {
            // Keys are the section index and the row's first device id, so a dragged row keeps its
            // key and rows in different sections never collide, e.g. section 2 with first device 3
            // gives "row_2_3".
            val rowKey = "row_" + secIdx + "_" + row[0].deviceId
            scope.ReorderableItem(reorderableState, rowKey) {
                itemContent()
            }
        } else {
            itemContent()
        }
    }

}
