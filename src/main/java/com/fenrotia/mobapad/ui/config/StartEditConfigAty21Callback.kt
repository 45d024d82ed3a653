/*
 * Reacts to a device config info answer: a yes opens EditConfigActivity and closes the dialog, a
 * no closes the dialog and toasts the message. onCanWrite is ignored.
 */
package com.fenrotia.mobapad.ui.config

import com.hjq.toast.Toaster
import com.fenrotia.mobapad.newPro.inter.DevconfigInfoCallBack

class StartEditConfigAty21Callback(private val viewModel: MyConfigViewModel) : DevconfigInfoCallBack {
    /**
     * Unlike the Aty19 callback, this path makes no config backup before opening the editor.
     */
    override fun onYes(code: Int, msg: String) {
        viewModel.startActivity(EditConfigActivity::class.java)
        viewModel.dismissDialog()
    }

    override fun onNo(msg: String) {
        viewModel.dismissDialog()
        Toaster.show(msg)
    }

    override fun onCanWrite(code: Int) {
    }
}
