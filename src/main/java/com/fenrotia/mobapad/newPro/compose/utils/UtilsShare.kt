/*
 * Builds Android share intents: shareApp sends plain text through the system chooser, and shareLog
 * shares a log file from the app's external document directory as a stream. shareLog stops if the
 * test-feature check forbids export, or if the file is absent or empty. Otherwise it turns the
 * file into a URI and opens the chooser only if some app can handle the intent. A failure to build
 * the URI or find a handler ends in a log entry and a toast.
 */
package com.fenrotia.mobapad.newPro.compose.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.file.FileAssistUtils
import com.fenrotia.mobapad.newPro.test.TestFeatureManager
import com.fenrotia.mobapad.newPro.utils.KLog2
import java.io.File

object UtilsShare {

    /**
     * strTitle is only the chooser heading; the receiving app gets strContent alone, as
     * EXTRA_TEXT.
     */
    fun shareApp(activity: Activity, strTitle: String, strContent: String) {
        // 系统分享面板
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, strContent)
        activity.startActivity(Intent.createChooser(intent, strTitle))
    }

    fun shareLog(activity: Activity) {
        // Returns without any toast when export is not allowed.
        if (!TestFeatureManager.canExportLog()) return
        val logFile = File(
            FileAssistUtils.getInstance().getExternalFileStrWithDoc(activity),
            "连接运行.log"
        )

        // A zero-length file counts as empty, so an empty log is never offered for sharing.
        if (!logFile.exists() || logFile.length() <= 0L) {
            Toaster.show(R.string.test_log_empty)
            KLog2.w("UtilsShare", "日志文件不存在或为空: ${logFile.absolutePath}")
            return
        }

        try {
            // An IllegalArgumentException from building the URI is caught below.
            val fileUri = FileAssistUtils.getInstance().getUriForFile(activity, logFile)

            KLog2.i("fileUri:$fileUri")
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_STREAM, fileUri)
                // Lets the receiving app read the URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // A missing handler is checked here, and the catch below covers a failed launch.
            if (shareIntent.resolveActivity(activity.packageManager) == null) {
                KLog2.w("UtilsShare", "没有可处理日志分享的应用")
                Toaster.show(R.string.test_log_share_unavailable)
                return
            }

            activity.startActivity(
                Intent.createChooser(shareIntent, activity.getString(R.string.share_weixi))
            )
        } catch (e: ActivityNotFoundException) {
            KLog2.e("UtilsShare", "没有可处理日志分享的应用: ${e.message}")
            Toaster.show(R.string.test_log_share_unavailable)
        } catch (e: IllegalArgumentException) {
            KLog2.e("UtilsShare", "创建日志分享 URI 失败: ${e.message}")
            Toaster.show(R.string.test_log_share_unavailable)
        }
    }
}
