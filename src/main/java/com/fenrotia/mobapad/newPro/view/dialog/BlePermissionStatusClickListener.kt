/*
 * Dialog click handler that requests Bluetooth permissions and, on the yes result, replays the
 * status dialog's last observed Bluetooth state to that dialog's device callback.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import androidx.fragment.app.FragmentActivity

import com.fenrotia.mobapad.newPro.inter.DialogCallBack
import com.fenrotia.mobapad.newPro.utils.PermissionUtils

class BlePermissionStatusClickListener(
    private val activity: FragmentActivity,
    private val status: DialogBottomConnectStatus,
) : DialogCommon.OnDialogClickListener {
    override fun ok() {
        PermissionUtils.getInstance().getPermissionBLE12(activity, object : DialogCallBack {
            override fun onYes() {
                // When the status dialog holds no observed state yet, or has no callback set,
                // nothing is forwarded.
                status.beanObserveBleStatus?.let {
                    status.onCallBackListenerDevice?.onCallBack(it)
                }
            }

            override fun onNo() {
            }
        })
    }

    override fun cancel() {
    }
}
