/*
 * Handles a BeanWriteConfigType read result by posting the UI work to the main dispatcher in
 * viewModelScope. On success it backs up the gamepad config, opens EditConfigActivity and
 * dismisses the dialog. On failure it dismisses the dialog and shows the fixed read-error toast.
 */
package com.fenrotia.mobapad.ui.config

import androidx.lifecycle.viewModelScope
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartEditConfigAty3Listener(private val viewModel: MyConfigViewModel) : OnCallBackIntData<BeanWriteConfigType> {
    override fun onSuccess(code: Int, data: BeanWriteConfigType) {
        TimeTestUtils.end("MyConfigFragment计时点击了配置列表-读取灯光或音效")
        val scope = viewModel.viewModelScope ?: return
        // Launching on Dispatchers.Main keeps the activity start and the dialog dismissal on the
        // UI thread, even when onSuccess is called from another thread.
        scope.launch(Dispatchers.Main) {
            DevConfigUtils.INSTANCE.backupGamePadConfig()
            viewModel.startActivity(EditConfigActivity::class.java)
            viewModel.dismissDialog()
        }
    }
    /**
     * The failure code and data are not shown to the user.
     */
    override fun onFailure(code: Int, data: BeanWriteConfigType) {
        val scope = viewModel.viewModelScope ?: return
        scope.launch(Dispatchers.Main) {
            viewModel.dismissDialog()
            Toaster.show(R.string.str_config_read_error)
        }
    }
}
