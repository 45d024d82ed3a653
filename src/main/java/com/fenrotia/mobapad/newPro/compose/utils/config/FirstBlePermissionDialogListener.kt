/*
 * Click listener for the first BLE permission dialog: ok calls PermissionUtils.getPermissionBLE12
 * and routes its answer through a FirstBlePermissionCallBack built from the same three values,
 * while cancel fires the manager's cancellation hook directly.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

import androidx.fragment.app.FragmentActivity

import com.fenrotia.mobapad.newPro.utils.PermissionUtils
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommon

class FirstBlePermissionDialogListener(
    private val activity: FragmentActivity,
    private val onPermissionGranted: (FragmentActivity) -> Unit,
    private val manager: DeviceBleManager
) : DialogCommon.OnDialogClickListener {
    override fun ok() {
        PermissionUtils.getInstance().getPermissionBLE12(
            activity,
            FirstBlePermissionCallBack(onPermissionGranted, activity, manager)
        )
    }
    
    override fun cancel() {
        manager.onConnectionRequestCancelled?.invoke()
    }
}
