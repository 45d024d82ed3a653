/*
 * Turns the callback-based UtilsFileDownload into a cold Flow of FileDownloadState. Each
 * collection sends Started, starts one download into the external download cache directory, and
 * forwards each listener callback as a state on the callbackFlow channel. onCompleted and onError
 * close the channel, which ends collection, and a null call is reported as an immediate Error.
 * Once the channel closes or the collector is cancelled, awaitClose cancels the underlying call.
 */
package com.fenrotia.mobapad.newPro.compose.manager

import android.content.Context
import com.fenrotia.mobapad.newPro.compose.bean.FileDownloadState
import com.fenrotia.mobapad.newPro.compose.inter.DownloadClient
import com.fenrotia.mobapad.newPro.file.FileAssistUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsFileDownload
import com.fenrotia.mobapad.newPro.utils.printThread
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * 通过 UtilsFileDownload 实现
 */
class ManagerDownload(val context: Context) : DownloadClient {
    /**
     * The listener methods do not suspend, so they use trySend, which drops the state instead of
     * waiting when the buffer is full or the channel is already closed.
     */
    override fun downloadAsFlow(url: String): Flow<FileDownloadState> = callbackFlow {
        // 初始通知
        trySend(FileDownloadState.Started)

        KLog2.i("showUpdateDialog-点击了下载 btn_dlg_positive")

        val call = UtilsFileDownload.getInstance().downloadFile(context,
            url,
            FileAssistUtils.getInstance().externalCacheFileDownload,
            object : UtilsFileDownload.OnFileDownloadListener {
                override fun onStart() {
                    KLog2.i("showUpdateDialog-onStart: ${0}")

                    trySend(
                        FileDownloadState.Progress(
                            0
                        )
                    )
                }

                override fun onProgress(progress: Float, total: Long) {

                    "线程-onProgress1UtilsFileDownload-onProgress".printThread()

                    KLog2.i("showUpdateDialog-onProgress: ${progress}")
                    // progress 为 0..1 范围，映射到 0..100
                    val p = (progress * 100).roundToInt().coerceIn(0, 100)
                    // For example, progress 0.456 gives 45.6, which rounds to 46, and an overshoot
                    // of 1.02 gives 102, which is clamped to 100.
                    trySend(

                        FileDownloadState.Progress(
                            p
                        )
                    )
                }

                override fun onCompleted(file: File?): Boolean {
                    KLog2.i("showUpdateDialog-onCompleted: ${file?.path}")

                    // 使用 path ?: "" 确保 filePath 不为 null
                    val path = file?.path ?: ""

                    // A null file still produces Completed with an empty path, so consumers must
                    // treat an empty filePath as having no file.
                    val sendResult = trySend(
                        FileDownloadState.Completed(
                            path
                        )
                    )

                    // A failed send is only logged, and close() below still runs, so the flow can
                    // end without any final state.
                    if (!sendResult.isSuccess) {
                        KLog2.w("ManagerDownload", "下载失败: $sendResult")
                    }

                    // 确保在发送完成状态后，关闭流
                    close()
                    // 明确返回true，告诉下载库处理已完成
                    return true
                }

                override fun onError(e: Throwable?) {
                    KLog2.i("showUpdateDialog-onError: ${e?.message}")
                    val message = e?.message ?: ""
                    trySend(
                        FileDownloadState.Error(
                            message
                        )
                    )
                    // A non-null cause makes the collector's collect throw e after the Error
                    // above, so UpdateManager's catch replaces that Error with one built from e; a
                    // null cause simply completes the flow.
                    close(e)
                }
            })
        // Offline, downloadFile calls no listener, so the flow ends here instead of staying at Started.
        if (call == null) {
            trySend(FileDownloadState.Error(""))
            close()
        }


        // awaitClose 使 callbackFlow 保持打开，直到通道关闭或 flow 被取消；之后取消仍在进行的下载
        awaitClose { call?.cancel() }
    }
}
