/*
 * Dialog click handler whose confirm action asks PermissionUtils for location permission through
 * getPermissionLocation6or12, with the given activity as host; both result callbacks and cancel do
 * nothing.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import androidx.fragment.app.FragmentActivity

import com.fenrotia.mobapad.newPro.inter.DialogCallBack
import com.fenrotia.mobapad.newPro.utils.PermissionUtils

class LocationPermissionClickListener(
    private val activity: FragmentActivity
) : DialogCommon.OnDialogClickListener {

    override fun ok() {
        PermissionUtils.getInstance().getPermissionLocation6or12(
            activity,
            object : DialogCallBack {
                override fun onYes() {
                }

                override fun onNo() {
                }
            }
        )
    }

    override fun cancel() {
    }
}
