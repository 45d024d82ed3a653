package com.fenrotia.mobapad.newPro.compose.inter

import com.fenrotia.mobapad.newPro.compose.bean.FileDownloadState
import kotlinx.coroutines.flow.Flow

/**
 * UpdateManager collects one flow per startDownload call and stops it by cancelling the collecting
 * job.
 */
interface DownloadClient {
    /**
     * 返回一个 Flow，开始下载时发出 Started，随后发出 Progress(0..100)，完成时发出 Completed(filePath) 或错误时发出 Error(message)
     */
    fun downloadAsFlow(url: String): Flow<FileDownloadState>
}
