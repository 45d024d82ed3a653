/*
 * On confirm, launches the system location source settings screen from the given activity; cancel
 * takes no action.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import android.content.Intent

import androidx.fragment.app.FragmentActivity

class LocationSettingsClickListener(
    private val activity: FragmentActivity
) : DialogCommon.OnDialogClickListener {

    override fun ok() {
        activity.startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    override fun cancel() {
    }
}
