/*
 * Dialog click handler that opens the system location settings screen on confirm and does nothing
 * on cancel.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import android.content.Intent

import androidx.fragment.app.FragmentActivity

class LocationSettingsAltClickListener(
    private val activity: FragmentActivity
) : DialogCommon.OnDialogClickListener {

    override fun ok() {
        activity.startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    override fun cancel() {
    }
}
