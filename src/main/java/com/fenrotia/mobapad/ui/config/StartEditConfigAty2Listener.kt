/*
 * Handles a config read result of type BeanWriteConfigType by moving every UI step onto the main
 * dispatcher in the view model's scope. On success the gamepad config is backed up, and then the
 * editor opens and the dialog closes. On failure only the dialog closes and a fixed read-error
 * toast appears.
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

class StartEditConfigAty2Listener(private val viewModel: MyConfigViewModel) : OnCallBackIntData<BeanWriteConfigType> {
    override fun onSuccess(code: Int, data: BeanWriteConfigType) {
        TimeTestUtils.end("MyConfigFragment计时点击了配置列表-读取灯光或音效")
        val scope = viewModel.viewModelScope ?: return
        // Work is launched in viewModelScope, so it is cancelled and never runs once the view
        // model is cleared.
        scope.launch(Dispatchers.Main) {
            // The backup is made before the editor starts, the same order as in the Aty19
            // callback.
            DevConfigUtils.INSTANCE.backupGamePadConfig()
            viewModel.startActivity(EditConfigActivity::class.java)
            viewModel.dismissDialog()
        }

    }

    /**
     * The code and data are ignored here, and the user always sees the generic read-error string.
     */
    override fun onFailure(code: Int, data: BeanWriteConfigType) {
        val scope = viewModel.viewModelScope ?: return
        scope.launch(Dispatchers.Main) {
            viewModel.dismissDialog()
            Toaster.show(R.string.str_config_read_error)
        }
    }
}
