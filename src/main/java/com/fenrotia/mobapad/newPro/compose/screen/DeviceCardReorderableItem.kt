/*
 * Returns a content lambda, remembered per device, that draws DeviceCardSortable with the current
 * dragging flag and a long-press drag handle modifier taken from the reorderable item scope.
 */
package com.fenrotia.mobapad.newPro.compose.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.fenrotia.mobapad.newPro.compose.bean.BeanComposeDeviceItem

import sh.calvin.reorderable.ReorderableCollectionItemScope

@Composable
private fun DeviceCardReorderableItem(
    device: BeanComposeDeviceItem
): @Composable ReorderableCollectionItemScope.(Boolean) -> Unit = remember(device) {
    { isDragging ->
        DeviceCardSortable(
            device,
            isDragging,
            Modifier.longPressDraggableHandle()
        )
    }
}
