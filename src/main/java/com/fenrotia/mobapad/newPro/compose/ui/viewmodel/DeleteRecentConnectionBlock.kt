/*
 * Removes a device's connect record from the data store and shows a success toast; an exception
 * from either step is logged, not rethrown.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.compose.utils.ComposeDeviceDataStore
import com.fenrotia.mobapad.newPro.utils.KLog2

internal class DeleteRecentConnectionBlock(
    private val deviceId: String,
    private val viewModel: VmComposeDeviceUiMain
) {
    suspend operator fun invoke() {
        try {
            ComposeDeviceDataStore.removeConnectRecord(deviceId)
            // Runs only if the removal returned without throwing.
            Toaster.show(viewModel.vmActivity.getString(R.string.str_delete_recent_success))
        } catch (e: Exception) {
            KLog2.e(VmComposeDeviceUiMain.TAG, "删除最近连接记录失败，deviceId=$deviceId，error=$e")
        }
    }
}
