/*
 * Measures how long a gamepad stays connected and logs a start line and a duration line, in test
 * builds only. onConnected opens a session holding the model plus a wall-clock and an
 * elapsed-realtime start. onDisconnected takes and clears that session in one step, so repeated
 * disconnects log one duration. The session is the only shared state and is swapped under the
 * object's lock. A JVM shutdown hook, registered on the first connect, ends any open session and
 * asks for a log flush.
 */
package com.fenrotia.mobapad.newPro.test

import android.os.SystemClock
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.utils.DateUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyLogUtils

internal object TestConnectionDurationTracker {

    @Volatile
    private var activeSession: ActiveSession? = null

    @Volatile
    private var shutdownHookRegistered = false

    @JvmStatic
    fun onConnected(deviceModel: String?) {
        if (!TestFeatureManager.isTestBuild()) return

        ensureShutdownHookRegistered()
        val resolvedDeviceModel = resolveDeviceModel(deviceModel)
        val startWallTimeMs = System.currentTimeMillis()
        val startElapsedRealtimeMs = SystemClock.elapsedRealtime()

        // A second onConnected without a disconnect replaces the session, so the earlier start is
        // dropped unlogged.
        synchronized(this) {
            activeSession = ActiveSession(
                deviceModel = resolvedDeviceModel,
                startWallTimeMs = startWallTimeMs,
                startElapsedRealtimeMs = startElapsedRealtimeMs,
            )
        }

        KLog2.i(
            TAG,
            formatStartLogMessage(
                deviceModel = resolvedDeviceModel,
                startTimeText = DateUtils.instance.getFormatDate(
                    LOG_DATE_WITH_MILLIS_PATTERN,
                    startWallTimeMs,
                ),
            ),
        )
    }

    @JvmStatic
    fun onDisconnected(flushLogs: Boolean = false) {
        if (!TestFeatureManager.isTestBuild()) return

        // Taking and clearing in one locked step means a session is logged by only one caller, app
        // code or the shutdown hook; any other caller returns here.
        val session = synchronized(this) {
            val current = activeSession ?: return
            activeSession = null
            current
        }

        val endWallTimeMs = System.currentTimeMillis()
        val endElapsedRealtimeMs = SystemClock.elapsedRealtime()
        val startTimeText = DateUtils.instance.getFormatDate(
            LOG_DATE_WITH_MILLIS_PATTERN,
            session.startWallTimeMs,
        )
        val endTimeText = DateUtils.instance.getFormatDate(
            LOG_DATE_WITH_MILLIS_PATTERN,
            endWallTimeMs,
        )

        KLog2.i(
            TAG,
            formatDisconnectLogMessage(
                deviceModel = session.deviceModel,
                startElapsedRealtimeMs = session.startElapsedRealtimeMs,
                endElapsedRealtimeMs = endElapsedRealtimeMs,
                startTimeText = startTimeText,
                endTimeText = endTimeText,
            ),
        )
        // The shutdown hook passes true; the flush waits up to 500 ms.
        if (flushLogs) {
            MyLogUtils.getInstance().flushPendingLogs(timeoutMillis = 500L)
        }
    }

    internal fun formatStartLogMessage(
        deviceModel: String,
        startTimeText: String,
    ): String {
        return "手柄：${deviceModel}型号，开始连接计时，开始连接时间为：${startTimeText}"
    }

    internal fun formatDisconnectLogMessage(
        deviceModel: String,
        startElapsedRealtimeMs: Long,
        endElapsedRealtimeMs: Long,
        startTimeText: String,
        endTimeText: String,
    ): String {
        // The duration comes from elapsed realtime, which changes to the wall clock do not move;
        // it is floored at zero and split, so 65432 ms prints as "65s432ms". Wall times appear
        // only in the printed timestamps.
        val durationMs = (endElapsedRealtimeMs - startElapsedRealtimeMs).coerceAtLeast(0L)
        val seconds = durationMs / 1_000L
        val millis = durationMs % 1_000L
        return "手柄：${deviceModel}型号，总花费：${seconds}s${millis}ms ，开始连接时间为：${startTimeText},断连时间：${endTimeText}"
    }

    private fun resolveDeviceModel(deviceModel: String?): String {
        // Tries the given model, then the current device name, then the literal 未知, skipping any
        // null or blank value.
        return deviceModel?.takeIf { it.isNotBlank() }
            ?: DeviceManagement.getCurDeviceName()?.takeIf { it.isNotBlank() }
            ?: "未知"
    }

    private fun ensureShutdownHookRegistered() {
        // The unlocked check skips locking once the hook exists, and the recheck inside stops two
        // concurrent first connects from adding two hooks. If registration throws, the flag stays
        // false and a later connect tries again.
        if (shutdownHookRegistered) return
        synchronized(this) {
            if (shutdownHookRegistered) return
            try {
                Runtime.getRuntime().addShutdownHook(
                    Thread(
                        { onDisconnected(flushLogs = true) },
                        "TestConnectionDurationShutdownHook",
                    ),
                )
                shutdownHookRegistered = true
            } catch (_: Exception) {
            }
        }
    }

    private data class ActiveSession(
        val deviceModel: String,
        val startWallTimeMs: Long,
        val startElapsedRealtimeMs: Long,
    )

    private const val TAG = "TestConnectionDurationTracker"
    private const val LOG_DATE_WITH_MILLIS_PATTERN = "yyyy年MM月dd日 HH:mm:ss:SSS"
}
