/*
 * Permission dialog callback whose confirm runs main.checkAndConnectBle with the stored view;
 * decline does nothing.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.view.View
import com.fenrotia.mobapad.newPro.inter.DialogCallBack

class ShowRequestPermissOk1(private val main: VmDeviceUiMain, private val v: View) :
    DialogCallBack {
    override fun onYes() {
        main.checkAndConnectBle(v)
    }

    override fun onNo() {
    }
}
