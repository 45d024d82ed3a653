/*
 * Saves a connect record for the given device id in the device data store.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import com.fenrotia.mobapad.newPro.compose.utils.ComposeDeviceDataStore

internal class RecordSuccessfulConnectionBlock(
    private val deviceId: String
) {
    suspend operator fun invoke() {
        ComposeDeviceDataStore.saveConnectRecord(deviceId)
    }
}
