/*
 * Toggles a device's favorite status in the data store, keyed only by the device's id.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import com.fenrotia.mobapad.newPro.compose.bean.BeanComposeDeviceItem
import com.fenrotia.mobapad.newPro.compose.utils.ComposeDeviceDataStore

internal class FavoriteToggleBlock(
    private val device: BeanComposeDeviceItem
) {
    suspend operator fun invoke() {
        ComposeDeviceDataStore.toggleFavorite(device.id)
        // 数据由 observeFavorites() 中的 Flow 链自动刷新 UI state，无需手动 rebuild
    }
}
