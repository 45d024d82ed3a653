/*
 * Invoking this object with () dismisses the dialog and shows the fixed config-read error toast.
 */
package com.fenrotia.mobapad.ui.config

import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R

class StartEditConfigAty5FailureAction(private val viewModel:MyConfigViewModel) {
    operator fun invoke() {
        viewModel.dismissDialog()
        Toaster.show(R.string.str_config_read_error)
    }
}
