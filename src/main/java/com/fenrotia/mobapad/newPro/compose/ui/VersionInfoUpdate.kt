/*
 * Reads the current version info state and, when it is non-null, passes it to the view model for
 * handling.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.runtime.State

import com.fenrotia.mobapad.newPro.bean.BeanAppVersionInfo

internal class VersionInfoUpdate(
    private val beanVersionUpdateInfo: State<BeanAppVersionInfo?>,
    private val activity: AtyIndexCompose
) {

    fun handle() {
        val info = beanVersionUpdateInfo.value
        // Null means no info is available yet, so nothing runs.
        if (info != null) {
            activity.viewModel.handleVersionInfo(info)
        }
    }

}
