/*
 * Holds the update dialog's UI flags and runs at most one download at a time. startDownload
 * collects a DownloadClient flow in the given scope and mirrors each state into downloadState, and
 * a Completed path is also pushed to installEvent. cancelDownload stops that collection and sets
 * the state to Cancel.
 */
package com.fenrotia.mobapad.newPro.compose.manager

import com.fenrotia.mobapad.newPro.compose.bean.FileDownloadState
import com.fenrotia.mobapad.newPro.compose.inter.DownloadClient
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UpdateManager(
    private val downloadClient: DownloadClient, private val coroutineScope: CoroutineScope
) {

    private val _showUpdateDialog = MutableStateFlow(false)

    val showUpdateDialog: StateFlow<Boolean>
        get() = _showUpdateDialog.asStateFlow()

    fun setShowUpdateDialog(value: Boolean) {
        _showUpdateDialog.value = value
    }

    private val _selectCheckBox = MutableStateFlow(false)

    val selectCheckBox: StateFlow<Boolean>
        get() = _selectCheckBox.asStateFlow()

    fun setSelectCheckBox(value: Boolean) {
        _selectCheckBox.value = value
    }

    // 下载状态（封装在 FileDownloadState 中）
    private val _downloadState = MutableStateFlow<FileDownloadState>(FileDownloadState.Idle)
    val downloadState: StateFlow<FileDownloadState> = _downloadState.asStateFlow()

    // 安装事件（如果需要外部处理安装），提供一次性事件流
    private val _installEvent = MutableSharedFlow<String>(replay = 0, extraBufferCapacity = 1)
    /**
     * With replay 0, a path emitted while nobody collects is lost, and the single buffer slot lets
     * tryEmit succeed without waiting for a slow collector.
     */
    val installEvent: SharedFlow<String> = _installEvent.asSharedFlow()

    private var downloadJob: Job? = null

    /**
     * Cancelling the old job runs its flow's awaitClose, which cancels that download before the
     * new one starts.
     */
    fun startDownload(url: String) {
        // 若已有下载任务，取消后重起
        downloadJob?.cancel()
        downloadJob = coroutineScope.launch {
            // CancellationException is rethrown so that a cancelled job cannot overwrite Cancel
            // with Error, and any other exception becomes an Error.
            try {
                // Any state other than the four matched ones resets downloadState to Idle.
                downloadClient.downloadAsFlow(url).collect { state ->
                    when (state) {
                        is FileDownloadState.Started -> _downloadState.value =
                            FileDownloadState.Started

                        is FileDownloadState.Progress -> _downloadState.value = state

                        is FileDownloadState.Completed -> {
                            _downloadState.value = state
                            // 尝试触发安装事件
                            if (!_installEvent.tryEmit(state.filePath)) {
                                // This runs only when the buffer slot is full, and emit then
                                // suspends this collector, which delays later states until
                                // installEvent collectors take the path.
                                _installEvent.emit(state.filePath)
                            }
                        }

                        is FileDownloadState.Error -> {
                            _downloadState.value = state
                        }

                        else -> _downloadState.value = FileDownloadState.Idle
                    }
                }
            } catch (ex: CancellationException) {
                // 取消时不覆盖 Cancel 状态
                throw ex
            } catch (ex: Throwable) {
                // 捕获协程异常
                _downloadState.value = FileDownloadState.Error(ex.message ?: "下载失败")
            }
        }
    }

    fun cancelDownload() {
        downloadJob?.cancel()
        downloadJob = null
        _downloadState.value = FileDownloadState.Cancel
    }

}
