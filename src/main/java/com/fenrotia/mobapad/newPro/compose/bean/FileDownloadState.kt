/*
 * A closed set of download states; Progress carries a percent, Completed a file path, Error a
 * nullable message.
 */
package com.fenrotia.mobapad.newPro.compose.bean

sealed class FileDownloadState {
    object Idle : FileDownloadState()
    object Started : FileDownloadState()
    data class Progress(val percent: Int) : FileDownloadState()
    data class Completed(val filePath: String) : FileDownloadState()
    data class Error(val message: String?) : FileDownloadState()
    object Cancel : FileDownloadState()
}
