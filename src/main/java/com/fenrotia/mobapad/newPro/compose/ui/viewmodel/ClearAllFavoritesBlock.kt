/*
 * Clears every favorite by saving an empty favorites order to the device data store.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import com.fenrotia.mobapad.newPro.compose.utils.ComposeDeviceDataStore

internal class ClearAllFavoritesBlock {
    suspend operator fun invoke() {
        ComposeDeviceDataStore.saveFavoritesOrder(emptyList())
    }
}
