/*
 * Handles a WriteConfigUtil result for the config-list edit path: success stops the timer and
 * opens EditConfigActivity, and failure dismisses the dialog and toasts the message it is given.
 */
package com.fenrotia.mobapad.ui.config

import com.hjq.toast.Toaster
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils

class StartEditConfigAty24WriteCallback(private val viewModel: MyConfigViewModel) : WriteConfigUtil.OnWriteCallback {
    override fun onSuccess() {
        TimeTestUtils.end("MyConfigFragment计时点击了编辑配置列表-读取灯光或音效: ")
        viewModel.startActivity(EditConfigActivity::class.java)
        viewModel.dismissDialog()
    }

    override fun onFailure(msg: String) {
        viewModel.dismissDialog()
        Toaster.show(msg)
    }
}
