/*
 * Click listener for the second BLE permission dialog: ok also calls
 * PermissionUtils.getPermissionBLE12 but answers through a SecondBlePermissionCallBack, while
 * cancel fires the manager's cancellation hook directly.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

import androidx.fragment.app.FragmentActivity

import com.fenrotia.mobapad.newPro.utils.PermissionUtils
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommon

class SecondBlePermissionDialogListener(
    private val activity: FragmentActivity,
    private val onPermissionGranted: (FragmentActivity) -> Unit,
    private val manager: DeviceBleManager
) : DialogCommon.OnDialogClickListener {
    override fun ok() {
        PermissionUtils.getInstance().getPermissionBLE12(
            activity,
            SecondBlePermissionCallBack(onPermissionGranted, activity, manager)
        )
    }

    override fun cancel() {
        manager.onConnectionRequestCancelled?.invoke()
    }
}
