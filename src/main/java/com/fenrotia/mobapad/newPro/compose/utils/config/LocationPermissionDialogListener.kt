/*
 * Click listener for the location permission dialog: ok calls
 * PermissionUtils.getPermissionLocation6or12 and routes its answer through a
 * LocationPermissionCallBack built from the same three values, while cancel fires the manager's
 * cancellation hook directly.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

import androidx.fragment.app.FragmentActivity

import com.fenrotia.mobapad.newPro.utils.PermissionUtils
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommon

class LocationPermissionDialogListener(
    private val activity: FragmentActivity,
    private val onPermissionGranted: (FragmentActivity) -> Unit,
    private val manager: DeviceBleManager
) : DialogCommon.OnDialogClickListener {
    override fun ok() {
        PermissionUtils.getInstance().getPermissionLocation6or12(
            activity,
            LocationPermissionCallBack(onPermissionGranted, activity, manager)
        )
    }

    override fun cancel() {
        manager.onConnectionRequestCancelled?.invoke()
    }
}
