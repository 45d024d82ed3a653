/*
 * Result callback for the first BLE permission request: yes passes the stored activity to
 * onPermissionGranted, and no fires the manager's onConnectionRequestCancelled hook if one is set.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

import androidx.fragment.app.FragmentActivity

import com.fenrotia.mobapad.newPro.inter.DialogCallBack

class FirstBlePermissionCallBack(
    private val onPermissionGranted: (FragmentActivity) -> Unit,
    private val activity: FragmentActivity,
    private val manager: DeviceBleManager
) : DialogCallBack {
    override fun onYes() {
        onPermissionGranted.invoke(activity)
    }
    
    override fun onNo() {
        manager.onConnectionRequestCancelled?.invoke()
    }
}
