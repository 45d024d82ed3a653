/*
 * Writes log lines to a file on a background thread, gated by isFileLoggingAllowed, which returns
 * false, so each public entry point returns before touching the executor or the disk. The Context
 * overload of saveLogToFile queues a task on a single-thread executor that resolves the file and
 * calls the synchronized File overload. That overload asks LogEncryptManager for an encrypted
 * message and an optional session header, then appends the marker, the header and the line.
 * flushPendingLogs waits for queued tasks by queueing an empty one, and containsVersionMarker
 * keeps the format marker to one per file.
 */
package com.fenrotia.mobapad.newPro.utils

import android.content.Context
import android.util.Log
import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.newPro.file.FileAssistUtils
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class MyLogUtils {
    companion object {
        /**
         * Set by the first construction; any later construction throws from init, so only the
         * holder's instance can exist.
         */
        private var flag: Boolean = false

        @JvmStatic
        fun getInstance(): MyLogUtils {
            return MyLogUtilsSingleton.singleton
        }
    }

    /**
     * One worker thread runs tasks in submission order, which keeps file lines in call order and
     * lets flushPendingLogs use an empty task as a barrier.
     */
    val singleThreadExecutorService: ExecutorService = Executors.newSingleThreadExecutor()

    init {
        if (flag) {
            throw Throwable("SingleTon is being attacked.")
        } else {
            flag = true
        }
    }

    private object MyLogUtilsSingleton {
        /**
         * Created lazily on the first getInstance call, through JVM class initialization of this
         * holder object.
         */
        val singleton = MyLogUtils()
    }

    /**
     * 文件写入日志默认关闭，需要时再打开
     */
    fun isFileLoggingAllowed(): Boolean {
        return false
    }

    /** 在后台线程把日志写入文件，以调用方类名作为标签 **/
    fun saveLogToFile(context: Context?,msg: String?) {
        try {
            if (msg == null || context == null) {
                return
            }
            if (!isFileLoggingAllowed()) {
                return
            }
            singleThreadExecutorService.submit {
                // The tag is the simple class name, the text after the last dot, of stack frame 1
                // of a Throwable made inside the task, so it reflects the frames on the worker
                // thread at that point.
                val targetElement = Throwable().stackTrace[1]
                val className = targetElement.className
                val tag = className.substring(className.lastIndexOf(".") + 1)

                val file = File(FileAssistUtils.getInstance().getExternalFileStrWithDoc(context), "连接运行.log")
                saveLogToFile(file, tag, msg)
            }
        } catch (e: Exception) {
            // 避免在任务提交阶段崩溃
            android.util.Log.e("MyLogUtils", "提交文件日志任务失败", e)
        }
    }

    @Synchronized
    fun saveLogToFile(file: File, tag: String, msg: String) {
        if (!isFileLoggingAllowed()) {
            return
        }
        try {
            // 1. 检查并创建日志文件所在的目录
            val parentDir = file.parentFile
            if (parentDir != null && !parentDir.exists()) {
                // 注意：TXT日志通常放在应用私有目录或下载目录，需要关注权限
                val dirCreated = parentDir.mkdirs()
                if (!dirCreated) {
                    android.util.Log.e("MyLogUtils", "创建日志目录失败: ${parentDir.absolutePath}")
                    return // 无法创建目录，无法写入文件
                }
            }

            // 2. 准备要写入的内容
            val shouldStartSession = !file.exists() || file.length() == 0L
            val encryptedLog = LogEncryptManager.encrypt(CommonApplication.getInstance(), msg, shouldStartSession)
            // The marker is written only together with a session header, and only when no line of
            // the file already equals the marker.
            val shouldWriteVersionMarker = encryptedLog.sessionHeader != null && !containsVersionMarker(file)

            // 3. 写入文件
            // 使用 BufferedWriter 提高写入效率，尤其是多次调用时
            BufferedWriter(FileWriter(file, true)).use { writer ->
                // 文件已有内容时先换行，避免新的日志紧跟在旧的一行后面
                if (file.exists() && file.length() > 0L) writer.newLine()
                if (shouldWriteVersionMarker) {
                    writer.write("#MLOG_V1")
                    writer.newLine()
                }
                encryptedLog.sessionHeader?.let { header ->
                    writer.write(header)
                    writer.newLine()
                }
                // Each entry line is a literal dollar sign, the timestamp, the tag, a colon and
                // the encrypted message.
                writer.write("\$${DateUtils.instance.nowTimeSSS} $tag : ${encryptedLog.message}")
            }
            // Marked only after the writer closes without an IOException, so a failed write leaves
            // the header pending for the next call.
            if (encryptedLog.sessionHeader != null) LogEncryptManager.markSessionHeaderWritten()

        } catch (e: IOException) {
            // 处理文件IO错误，例如空间不足、权限被拒绝等
            android.util.Log.e("MyLogUtils", "写入文件日志失败", e)
        }
    }

    fun flushPendingLogs(timeoutMillis: Long) {
        if (!isFileLoggingAllowed()) {
            return
        }
        if (singleThreadExecutorService.isShutdown) {
            return
        }
        try {
            // 提交一个空任务到队列，然后等待它完成。
            // 因为是单线程池，这意味着之前提交的所有任务都已经完成。
            val future = singleThreadExecutorService.submit { }
            // 等待这个空任务完成，设置超时时间以防万一
            future.get(timeoutMillis, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            android.util.Log.e("MyLogUtils", "等待文件日志刷盘超时或异常", e)
        }
    }

    fun containsVersionMarker(file: File): Boolean {
        if (!file.exists() || file.length() == 0L) {
            return false
        }
        // Reads the whole file line by line; a read error returns false, which makes the caller
        // append another marker.
        return try {
            file.bufferedReader().useLines { lines ->
                lines.any { line -> line.trim() == "#MLOG_V1" }
            }
        } catch (e: IOException) {
            android.util.Log.e("MyLogUtils", "读取日志格式标记失败，将在文件末尾补写标记", e)
            false
        }
    }
}
