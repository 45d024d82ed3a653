/*
 * Handles a WriteConfigUtil result after adding a config: success stops the timer for this flow
 * and opens EditConfigActivity, and failure dismisses the dialog and toasts the message.
 */
package com.fenrotia.mobapad.ui.config

import com.hjq.toast.Toaster
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils

class StartEditConfigAty22WriteCallback(private val viewModel: MyConfigViewModel) : WriteConfigUtil.OnWriteCallback {
    override fun onSuccess() {
        TimeTestUtils.end("MyConfigFragment计时点击了新增配置-读取灯光或音效: ")
        viewModel.startActivity(EditConfigActivity::class.java)
        viewModel.dismissDialog()
    }

    override fun onFailure(msg: String) {
        viewModel.dismissDialog()
        Toaster.show(msg)
    }
}
