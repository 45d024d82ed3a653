/*
 * Draws one row of a lazy list of device search results, with the devices already grouped into
 * rows. Each row shows its devices as equal-width cards, with a fixed gap below. A device's
 * favorite state comes from finding its id in favoriteIds. Each card's click, favorite and
 * tutorial callbacks receive that card's own device.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.fenrotia.mobapad.newPro.bean.BeanDeviceMeta
import com.allaria.lib_compose.theme.DimensMine

/**
 * 搜索结果列表项内容
 *
 * 每个列表项为一行 [DeviceCard]。
 */
internal class SearchResultItemContent(
    private val items: List<List<BeanDeviceMeta>>,
    private val favoriteIds: List<String>,
    private val onDeviceClick: (BeanDeviceMeta) -> Unit,
    private val onFavoriteToggle: (BeanDeviceMeta) -> Unit,
    private val onTutorialClick: (BeanDeviceMeta) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val rowDevices = items[index]

        // 行高取子项固有高度的最大值
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(DimensMine.dp8),
            verticalAlignment = Alignment.Top
        ) {
            // An empty row draws no cards, only the gap below it.
            rowDevices.forEach { device ->
                val isFavorite = favoriteIds.contains(device.deviceId)
                // Every card gets weight 1, so two cards each take half the width minus the 8dp
                // gap.
                DeviceCard(
                    deviceInfo = device,
                    isFavorite = isFavorite,
                    onClick = { onDeviceClick(device) },
                    onFavoriteToggle = { onFavoriteToggle(device) },
                    modifier = Modifier.weight(1f),
                    onTutorialClick = { onTutorialClick(device) }
                )
            }
            // 行尾补空位，使最后一项仍约为半宽
            if (rowDevices.size == 1) {
                // One card and this spacer split the width 1:1, so a lone card matches the half
                // width of a two-card row.
                Spacer(modifier = Modifier.weight(1f))
            }
        }

        // 行间距
        Spacer(modifier = Modifier.height(DimensMine.dp8))
    }
}
