/*
 * Presents app-update state to the UI and derives a login flag from the stored token. The dialog,
 * checkbox, download-progress and install flows are taken straight from an UpdateManager. That
 * manager is built on viewModelScope, and onCleared cancels any running download.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.base.CommonViewModel
import com.fenrotia.mobapad.newPro.compose.bean.FileDownloadState
import com.fenrotia.mobapad.newPro.compose.manager.ManagerDownload
import com.fenrotia.mobapad.newPro.compose.manager.UpdateManager
import com.fenrotia.mobapad.newPro.kv.DataStoreUserCompose
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class VmIndex(application: Application) : CommonViewModel(application) {

    var TAG = VmIndex::class.java.simpleName


    val managerDownload = ManagerDownload(CommonApplication.instance)
    /**
     * UpdateManager gets viewModelScope, so any coroutine it launches there is cancelled when this
     * view model is cleared.
     */
    val updateManager = UpdateManager(managerDownload, viewModelScope)

    /** 弹框出现 StateFlow */
    val showUpdateDialog: StateFlow<Boolean> = updateManager.showUpdateDialog

    /** CheckBox 状态 */
    val selectCheckBox: StateFlow<Boolean> = updateManager.selectCheckBox

    val downloadState: StateFlow<FileDownloadState> = updateManager.downloadState
    /** 下载完成并弹出安装 SharedFlow */
    val installEvent: SharedFlow<String> = updateManager.installEvent




    /** 取消下载 */
    fun cancelDownload() {
        updateManager.cancelDownload()
    }


    /**
     * A token of "" maps to false and "abc" maps to true. Collectors see false until the first
     * token arrives. The upstream keeps running for 5 s after the last collector leaves, so a
     * quick resubscribe reuses it.
     */
    val isLogged: StateFlow<Boolean> = DataStoreUserCompose.getUserTokenFlowSafe()
        .distinctUntilChanged()        // 只有值真正变化才 emit，避免重复更新
        .map { token -> token.isNotEmpty() }  // 转成 Boolean：token 非空即已登录
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000), // 5秒没人用自动停止监听（省资源）
            initialValue = false // 默认未登录
        )

    override fun onCleared() {
        super.onCleared()
        cancelDownload()  // 页面销毁时自动取消
    }
}
