/*
 * Reports the outcome of a WriteConfigUtil operation in the edit-config flow: on success it stops
 * the timer and opens EditConfigActivity, and on failure it closes the dialog and shows the
 * failure message as a toast.
 */
package com.fenrotia.mobapad.ui.config

import com.hjq.toast.Toaster
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils

class StartEditConfigAty20WriteCallback(private val viewModel: MyConfigViewModel) : WriteConfigUtil.OnWriteCallback {
    /**
     * The editor is started before the dialog is dismissed, so the progress dialog stays up until
     * the new screen has been requested.
     */
    override fun onSuccess() {
        TimeTestUtils.end("MyConfigFragment计时点击了编辑配置-读取配置的时间：")
        viewModel.startActivity(EditConfigActivity::class.java)
        viewModel.dismissDialog()
    }

    override fun onFailure(msg: String) {
        viewModel.dismissDialog()
        Toaster.show(msg)
    }
}
