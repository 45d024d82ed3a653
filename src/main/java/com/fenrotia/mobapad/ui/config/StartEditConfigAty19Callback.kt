package com.fenrotia.mobapad.ui.config

import com.hjq.toast.Toaster
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.newPro.inter.DevconfigInfoCallBack

/**
 * Opens the editor only after the device answers yes; any refusal closes the dialog and shows the
 * device's own message instead.
 */
class StartEditConfigAty19Callback(private val viewModel: MyConfigViewModel) : DevconfigInfoCallBack {
    override fun onYes(code: Int, msg: String) {
        // The config read from the device is backed up first: saving compares against it.
        DevConfigUtils.INSTANCE.backupGamePadConfig()
        viewModel.startActivity(EditConfigActivity::class.java)
        viewModel.dismissDialog()

    }
    /**
     * The dialog is always dismissed before the toast, so no progress dialog is left open on
     * failure.
     */
    override fun onNo(msg: String) {
        viewModel.dismissDialog()
        Toaster.show(msg)
    }
    override fun onCanWrite(code: Int) {
    }
}
