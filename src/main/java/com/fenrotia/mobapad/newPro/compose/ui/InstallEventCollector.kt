/*
 * Reacts to each install event by hiding the update dialog, then starting APK installation from
 * the emitted local path.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import com.blankj.utilcode.util.FileUtils
import com.xuexiang.xupdate._XUpdate

import kotlinx.coroutines.flow.FlowCollector

internal class InstallEventCollector(
    private val activity: AtyIndexCompose
) : FlowCollector<String> {
    override suspend  fun  emit(localApkPath: String) {
        activity.viewModel.setShowUpdateDialog(false)
        // The dialog closes even for a blank path; installation starts only for a non-blank one.
        if (localApkPath.isNotBlank()) {
            _XUpdate.startInstallApk(activity, FileUtils.getFileByPath(localApkPath))
        }
    }
}
