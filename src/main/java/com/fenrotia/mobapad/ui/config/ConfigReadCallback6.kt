/*
 * On success, reports the end of the read timing, opens EditConfigActivity and then dismisses the
 * dialog. On failure, it dismisses the dialog and shows the read-error string. Both paths ignore
 * status and data. They hop to Dispatchers.Main via viewModelScope, so whichever thread calls in,
 * the UI calls run on the main thread.
 */
package com.fenrotia.mobapad.ui.config

import androidx.lifecycle.viewModelScope
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfigReadCallback6(private val viewModel: MyConfigViewModel) : OnCallBackIntData<BeanWriteConfigType> {
    override fun onSuccess(status: Int, data: BeanWriteConfigType) {
                TimeTestUtils.end("MyConfigFragment计时点击了配置列表-读取灯光或音效")
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.startActivity(EditConfigActivity::class.java)
                    
                    viewModel.dismissDialog()
                }
    }

    /**
     * The dialog closes before the toast appears, so the error message is not shown behind an open
     * dialog.
     */
    override fun onFailure(status: Int, data: BeanWriteConfigType) {                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.dismissDialog()
                    Toaster.show(R.string.str_config_read_error)
                }
    }
}
