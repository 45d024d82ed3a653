/*
 * Dialog click handler whose confirm action asks PermissionUtils for the Bluetooth permission set
 * on behalf of the given activity; neither result callback nor cancel takes any action.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import androidx.fragment.app.FragmentActivity

import com.fenrotia.mobapad.newPro.inter.DialogCallBack
import com.fenrotia.mobapad.newPro.utils.PermissionUtils

class BlePermissionClickListener(
    private val activity: FragmentActivity,
) : DialogCommon.OnDialogClickListener {
    override fun ok() {
        PermissionUtils.getInstance().getPermissionBLE12(activity, object : DialogCallBack {
            override fun onYes() {
            }

            override fun onNo() {
            }

        })
    }

    override fun cancel() {
    }
}
