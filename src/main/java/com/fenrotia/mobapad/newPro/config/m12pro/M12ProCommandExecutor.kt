/*
 * Runs request/response exchanges with an M12-Pro controller over the BLE config channel and
 * passes decoded input reports to listeners. execute and sendWithoutResponse are serialized by a
 * mutex and by the channel's config claim. Before each write, execute stores the expected command
 * and a deferred. handleNotification, registered as the channel's notification listener when the
 * object initializes, completes that deferred when a matching response frame arrives. Input-report
 * notifications skip the pending state and go to dispatchInputReport, which drops repeats, logs
 * key and stick changes, and calls a snapshot of the listeners.
 */
package com.fenrotia.mobapad.newPro.config.m12pro

import android.os.SystemClock
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.fenrotia.mobapad.newPro.config.key.KeyInfosM12Pro
import com.fenrotia.mobapad.newPro.utils.KLog2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object M12ProCommandExecutor {
    /**
     * Held for the whole of execute or sendWithoutResponse, so a second caller suspends instead of
     * overwriting pendingCommand and pendingResponse mid-exchange.
     */
    private val commandMutex = Mutex()

    /**
     * Insertion-ordered set: listeners are called in registration order, and adding the same
     * lambda twice registers it once. It is also the lock guarding the two fields below.
     */
    private val inputReportListeners = LinkedHashSet<(M12ProInputReport) -> Unit>()

    /**
     * Last report passed on; dispatchInputReport compares against it to drop exact repeats and to
     * find newly pressed and released keys.
     */
    private var lastDispatchedInputReport: M12ProInputReport? = null

    /**
     * Elapsed-realtime of the last stick-only log; 0 means none yet, which lets the next stick
     * change log immediately.
     */
    private var lastJoystickLogTimeMs = 0L

    /**
     * Command code execute is waiting for; handleNotification drops success responses that carry
     * any other command.
     */
    private var pendingCommand: Int? = null

    /**
     * Deferred for the current attempt, completed with the raw response frame by
     * dispatchPendingResponse.
     */
    private var pendingResponse: CompletableDeferred<ByteArray>? = null

    /**
     * When non-null, dispatchPendingResponse sends frames here instead of completing
     * pendingResponse.
     */
    private var pendingResponseChannel: Channel<ByteArray>? = null

    init {
        // Runs on first access to the object, so handleNotification receives notifications only
        // after the executor has been touched once.
        M12ProBleChannel.configNotificationListener = ::handleNotification
    }

    /**
     * Returns an unsubscribe function. When the set goes from empty to one listener, or back to
     * empty, the dedup and throttle state is reset. A new subscriber therefore gets the next
     * report even if it equals one seen earlier.
     */
    fun addInputReportListener(listener: (M12ProInputReport) -> Unit): () -> Unit {
        synchronized(inputReportListeners) {
            if (inputReportListeners.isEmpty()) {
                lastDispatchedInputReport = null
                lastJoystickLogTimeMs = 0L
            }

            inputReportListeners.add(listener)
        }

        return {
            synchronized(inputReportListeners) {
                // The set holds a listener at most once, so a single call removes it for every
                // registration, and calling again does nothing.
                inputReportListeners.remove(listener)
                if (inputReportListeners.isEmpty()) {
                    lastDispatchedInputReport = null
                    lastJoystickLogTimeMs = 0L
                }
            }
        }
    }

    /**
     * 发送 M12-Pro 请求并等待 0x8B 响应。
     *
     * 收到错误状态立即返回，写入失败或响应超时时按 spec.retries 重试。
     */
    suspend fun execute(
        spec: M12ProCommandSpec,
        payload: ByteArray = ByteArray(0),
    ): M12ProResult<M12ProConfigProtocol.Response> = commandMutex.withLock {
        // Neither check holds the config claim yet, so these early returns correctly bypass the
        // finally block that releases it.
        if (!M12ProBleChannel.isReady) return M12ProResult.Disconnected
        if (!M12ProBleChannel.tryAcquireConfig()) return M12ProResult.Busy

        try {
            // The return in this catch leaves execute from inside the inline withLock; the finally
            // below still releases the config claim.
            val request = try {
                M12ProConfigProtocol.buildRequest(spec, payload)
            } catch (error: IllegalArgumentException) {
                return M12ProResult.Malformed(error.message ?: "M12-Pro 请求参数非法")
            }

            val command = spec.command
            // retries counts extra attempts; for example retries = 2 gives three writes in
            // total.
            val totalAttempts = spec.retries + 1
            // Returned unchanged only if the loop never runs, which happens when retries is
            // negative.
            var result: M12ProResult<M12ProConfigProtocol.Response> = M12ProResult.Timeout(command, totalAttempts)

            // 写入失败或无响应时重试，总共最多 totalAttempts 次。
            for (attempt in 0 until totalAttempts) {
                val response = CompletableDeferred<ByteArray>()
                // Set before the write so that a response arriving before the GATT write callback
                // still finds a deferred to complete.
                pendingCommand = command
                pendingResponse = response

                KLog2.i(
                    "M12ProCommandExecutor",
                    "M12-Pro 配置发送: command=${M12ProConfigProtocol.describeCommand(command)}, " +
                        "attempt=${attempt + 1}/$totalAttempts, frame=${with(M12ProConfigProtocol) { request.toHexLog() }}",
                )

                // Each attempt can spend up to timeoutMs on the write callback and another
                // timeoutMs on the reply. With timeoutMs = 500 and retries = 2, a silent device
                // holds the mutex for up to 3 × (500 + 500) = 3000 ms.
                val writeResult = withTimeoutOrNull(spec.timeoutMs) { write(request) }
                    ?: M12ProResult.WriteFailed("FastBLE GATT 写入回调超时: ${spec.timeoutMs}ms")
                if (writeResult is M12ProResult.WriteFailed) {
                    // Cleared before retrying so a late reply to this attempt completes nothing;
                    // the next attempt installs a fresh deferred.
                    clearPending(response)
                    result = writeResult
                    if (attempt == totalAttempts - 1) break

                    KLog2.w(
                        "M12ProCommandExecutor",
                        "M12-Pro 0x8B 重试: command=${M12ProConfigProtocol.describeCommand(command)}, " +
                            "attempt=${attempt + 2}",
                    )
                    continue
                }

                // Disconnected means the channel refused the frame outright, so the loop ends
                // without retrying.
                if (writeResult == M12ProResult.Disconnected) {
                    clearPending(response)
                    result = M12ProResult.Disconnected
                    break
                }

                val frame = withTimeoutOrNull(spec.timeoutMs) {
                    response.await()
                }
                // Cleared before parsing, whether or not a frame arrived, so a frame notified
                // after this point is not delivered to this attempt.
                clearPending(response)

                if (frame != null) {
                    // parseResponse may yield Success or an error such as DeviceRejected. Either
                    // way the loop stops, so a device error is returned rather than retried.
                    result = M12ProConfigProtocol.parseResponse(frame)
                    break
                }

                if (attempt == totalAttempts - 1) {
                    result = M12ProResult.Timeout(command, totalAttempts)
                    break
                }

                KLog2.w(
                    "M12ProCommandExecutor",
                    "M12-Pro 0x8B 重试: command=${M12ProConfigProtocol.describeCommand(command)}, " +
                        "attempt=${attempt + 2}",
                )
            }

            result
        } finally {
            // Reset unconditionally so a Malformed return or a cancellation leaves no pending
            // command behind.
            pendingCommand = null
            pendingResponse = null
            M12ProBleChannel.releaseConfig()
        }
    }

    /**
     * 发送 M12-Pro 配置写请求，但不等待设备 0x8B 响应。
     *
     * 配置表写入以 GATT 写入成功为完成条件。
     */
    suspend fun sendWithoutResponse(
        spec: M12ProCommandSpec,
        payload: ByteArray,
    ): M12ProResult<Unit> = commandMutex.withLock {
        if (!M12ProBleChannel.isReady) return M12ProResult.Disconnected
        if (!M12ProBleChannel.tryAcquireConfig()) return M12ProResult.Busy

        try {
            val request = try {
                M12ProConfigProtocol.buildRequest(spec, payload)
            } catch (error: IllegalArgumentException) {
                return M12ProResult.Malformed(error.message ?: "M12-Pro 请求参数非法")
            }

            KLog2.i(
                "M12ProCommandExecutor",
                "M12-Pro 配置仅写入: command=${M12ProConfigProtocol.describeCommand(spec.command)}, frame=${with(M12ProConfigProtocol) { request.toHexLog() }}",
            )
            // Only the GATT write callback is awaited. No pending command or deferred is
            // installed, so nothing here waits for a 0x8B reply.
            val writeTimeoutMs = spec.timeoutMs
            val writeResult = withTimeoutOrNull(writeTimeoutMs) { write(request) }
                ?: M12ProResult.WriteFailed("FastBLE GATT 写入回调超时: ${writeTimeoutMs}ms")
            KLog2.i(
                "M12ProCommandExecutor",
                "M12-Pro 配置仅写入结果: command=${M12ProConfigProtocol.describeCommand(spec.command)}, result=$writeResult",
            )
            writeResult
        } finally {
            M12ProBleChannel.releaseConfig()
        }
    }

    /**
     * 写入一帧并等待 FastBLE 的 GATT 写入回调；通道无法写入时返回 Disconnected。
     *
     * 迟到的重复回调会因 Deferred 已完成而被忽略。
     */
    suspend fun write(frame: ByteArray): M12ProResult<Unit> {
        // Completed by whichever callback fires first; the isCompleted checks make any later
        // callback a no-op.
        val result = CompletableDeferred<M12ProResult<Unit>>()
        val callback = object : BleWriteCallback() {
            override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                if (!result.isCompleted) result.complete(M12ProResult.Success(Unit))
            }

            override fun onWriteFailure(exception: BleException) {
                if (!result.isCompleted) {
                    result.complete(M12ProResult.WriteFailed(exception.description))
                }
            }
        }

        // await has no timeout of its own, so both callers wrap this in withTimeoutOrNull. If the
        // channel rejects the frame, no callback is awaited and Disconnected is returned at once.
        return if (M12ProBleChannel.write(frame, callback)) {
            result.await()
        } else {
            M12ProResult.Disconnected
        }
    }

    /**
     * Input report frames are handled first and return early, so they never touch the pending
     * request state.
     */
    fun handleNotification(frame: ByteArray) {
        if (M12ProConfigProtocol.isInputReportFrame(frame)) {
            when (val report = M12ProConfigProtocol.parseInputReport(frame)) {
                is M12ProResult.Success -> dispatchInputReport(frame, report.value)
                else -> {
                    val hexFrame = with(M12ProConfigProtocol) { frame.toHexLog() }
                    KLog2.w("M12ProCommandExecutor", "忽略无效 M12-Pro 0x0C 输入报告: $report, frame=$hexFrame")
                }
            }
            return
        }

        when (val result = M12ProConfigProtocol.parseResponse(frame)) {
            is M12ProResult.DeviceRejected -> {
                val rejectedCommand = M12ProConfigProtocol.commandFromFrame(frame)
                KLog2.e("M12ProCommandExecutor",
                    "M12-Pro 设备拒绝: command=${M12ProConfigProtocol.describeCommand(rejectedCommand)}, " +
                        "result=${M12ProConfigProtocol.describeResultCode(result.resultCode)}, frame=${with(M12ProConfigProtocol) { frame.toHexLog() }}")
                // Also delivered when commandFromFrame returns null, so execute returns the
                // rejection immediately instead of waiting out its timeout.
                if (rejectedCommand == null || rejectedCommand == pendingCommand) {
                    dispatchPendingResponse(frame)
                }
            }

            is M12ProResult.Success -> {
                val response = result.value
                KLog2.d(
                    "M12ProCommandExecutor",
                    "M12-Pro 0x8B 命令响应: command=${M12ProConfigProtocol.describeCommand(response.command)}, " +
                        "frame=${with(M12ProConfigProtocol) { frame.toHexLog() }}",
                )

                // Drops replies to any command other than the one awaited, including replies that
                // arrive while nothing is pending.
                if (pendingCommand != response.command) {
                    KLog2.w(
                        "M12ProCommandExecutor",
                        "忽略非当前请求响应: pending=${
                            M12ProConfigProtocol.describeCommand(pendingCommand)
                        }, actual=${M12ProConfigProtocol.describeCommand(response.command)}",
                    )
                    return
                }
                dispatchPendingResponse(frame)
            }

            else -> {
                val hexFrame = with(M12ProConfigProtocol) { frame.toHexLog() }
                KLog2.w(
                    "M12ProCommandExecutor",
                    "忽略无效 M12-Pro 0x8B 通知: result=$result, frame=$hexFrame",
                )
            }
        }
    }

    fun describeButtons(keys: List<Int>): List<String> {
        // Keeps the order and any duplicates of the input list.
        return keys.map { M12ProConfigProtocol.describeFunctionButton(it) }
    }

    /**
     * Updates dedup state under the lock, then logs newly pressed, ignored and released keys and
     * throttled stick motion, and finally notifies listeners.
     */
    fun dispatchInputReport(frame: ByteArray, report: M12ProInputReport) {

        val nowMs = SystemClock.elapsedRealtime()

        val previousReport:M12ProInputReport?
        val listeners:List<(M12ProInputReport) -> Unit>
        val shouldLogJoystickMovement:Boolean

        // Reads and updates the dedup and throttle state together under the lock, which is
        // released before logging and before listeners run.
        synchronized(inputReportListeners) {

            previousReport = lastDispatchedInputReport

            // Returning here also skips listeners, so a report equal (by ==) to the previous one
            // is never delivered twice in a row.
            if (report == previousReport) return

            lastDispatchedInputReport = report

            // Copied so listeners run outside the lock and may subscribe or unsubscribe from
            // within their callback.
            listeners = inputReportListeners.toList()

            // Compared as sets, so reordering or repeating the same key codes does not count as a
            // change.
            val pressedKeysChanged = report.rawPressedKeys.toSet() != (previousReport?.rawPressedKeys ?: emptyList()).toSet()

            val sticksChanged = previousReport == null || report.axis1X != previousReport.axis1X || report.axis1Y != previousReport.axis1Y || report.axis2X != previousReport.axis2X || report.axis2Y != previousReport.axis2Y

            // Stick-only changes log at most once per 250 ms. With the last log at 1000 ms, a
            // change at 1200 ms is skipped; one at 1260 ms is logged and moves the mark to 1260.
            // Any key-set change suppresses this log.
            shouldLogJoystickMovement = !pressedKeysChanged && sticksChanged && (lastJoystickLogTimeMs == 0L || nowMs - lastJoystickLogTimeMs >= 250L)

            if (shouldLogJoystickMovement) lastJoystickLogTimeMs = nowMs

        }

        val currentRawKeys = report.rawPressedKeys

        val previousRawKeys = previousReport?.rawPressedKeys ?: emptyList()

        // distinct removes repeats first. A key is new only if absent from the previous report,
        // and released only if absent from the current one.
        val newRawKeys = currentRawKeys.distinct().filterNot { it in previousRawKeys }

        val releasedRawKeys = previousRawKeys.distinct().filterNot { it in currentRawKeys }

        val previousIgnoredKeys = previousReport?.ignoredKeys ?: emptyList()

        val newIgnoredKeys = report.ignoredKeys.distinct().filterNot { it in previousIgnoredKeys }

        val previousPressedKeys = previousReport?.pressedKeys ?: emptyList()

        val newPressedKeys = report.pressedKeys.distinct().filterNot { it in previousPressedKeys }

        if (newRawKeys.isNotEmpty()) {

            val newNames = describeButtons(newRawKeys)

            val allNames = describeButtons(currentRawKeys)

            val axis1 = formatJoystickAxis(report.axis1X, report.axis1Y)

            val axis2 = formatJoystickAxis(report.axis2X, report.axis2Y)

            KLog2.i(
                "M12ProCommandExecutor",
                "M12-Pro 0x0C 收到硬件原始按键: newRaw=$newNames, allRaw=$allNames, axis1=$axis1, axis2=$axis2, frame=${with(M12ProConfigProtocol) { frame.toHexLog() }}",
            )
        }

        if (newIgnoredKeys.isNotEmpty()) {

            val newNames = describeButtons(newIgnoredKeys)

            val allNames = describeButtons(report.ignoredKeys)

            val debugKeys = report.pressedKeys.map { KeyInfosM12Pro.getDebugText(it) }

            KLog2.w(
                "M12ProCommandExecutor",
                "M12-Pro 0x0C 底层过滤忽略键: ignored=$newNames, allIgnored=$allNames, 有效App按键=$debugKeys",
            )

        }

        if (newPressedKeys.isNotEmpty()) {

            val newAppKeys = newPressedKeys.map { KeyInfosM12Pro.getDebugText(it) }

            val allAppKeys = report.pressedKeys.map { KeyInfosM12Pro.getDebugText(it) }

            val originalAppKeys = report.originalPressedKeys.map { KeyInfosM12Pro.getDebugText(it) }

            KLog2.i(
                "M12ProCommandExecutor",
                "M12-Pro 0x0C 收到有效按键按下: newAppKeys=$newAppKeys, modifiedAppKeys=$allAppKeys, originalAppKeys=$originalAppKeys",
            )

        }
        if (releasedRawKeys.isNotEmpty()) {
            val releasedNames = describeButtons(releasedRawKeys)
            val remainingNames = describeButtons(currentRawKeys)
            KLog2.d(
                "M12ProCommandExecutor",
                "M12-Pro 0x0C 按键释放: released=$releasedNames, remainRaw=$remainingNames, frame=${with(M12ProConfigProtocol) { frame.toHexLog() }}",
            )
        }

        if (shouldLogJoystickMovement) {
            val axis1 = formatJoystickAxis(report.axis1X, report.axis1Y)
            val axis2 = formatJoystickAxis(report.axis2X, report.axis2Y)
            val rawButtonNames = describeButtons(currentRawKeys)
            KLog2.d(
                "M12ProCommandExecutor",
                "M12-Pro 0x0C 摇杆输入变化: axis1=$axis1, axis2=$axis2, rawButtons=$rawButtonNames, frame=${with(M12ProConfigProtocol) { frame.toHexLog() }}",
            )
        }
        // Listeners run last, after all logging, on the thread that delivered the notification, in
        // registration order.
        listeners.forEach { listener -> listener(report) }
    }
    /**
     * For example, (16384, -32768) gives 16384/32767×100 ≈ 50.0 → 50 and -32768/32767×100 ≈
     * -100.003 → -100, producing (16384,-32768)[X=50%,Y=-100%,RIGHT-DOWN].
     */
    fun formatJoystickAxis(x: Int, y: Int): String {
        // Truncates toward zero, then clamps to the range -100..100.
        fun percent(value: Int): Int = ((value / Short.MAX_VALUE.toFloat()) * 100f)
            .toInt()
            .coerceIn(-100, 100)
        fun position(xAxis: Int, yAxis: Int): String {
            val horizontal = when {
                xAxis < 0 -> "LEFT"
                xAxis > 0 -> "RIGHT"
                else -> ""
            }
            val vertical = when {
                // Positive Y is reported as UP and negative Y as DOWN.
                yAxis > 0 -> "UP"
                yAxis < 0 -> "DOWN"
                else -> ""
            }
            return when {
                horizontal.isNotEmpty() && vertical.isNotEmpty() -> "$horizontal-$vertical"
                horizontal.isNotEmpty() -> horizontal
                vertical.isNotEmpty() -> vertical
                else -> "CENTER"
            }
        }
        return "($x,$y)" +
            "[X=${percent(x)}%,Y=${percent(y)}%," +
            "${position(x, y)}]"
    }

    /**
     * Identity check: clears the fields only if they still belong to this attempt, so it cannot
     * wipe state installed by a newer one.
     */
    fun clearPending(response: CompletableDeferred<ByteArray>) {
        if (pendingResponse === response) {
            pendingCommand = null
            pendingResponse = null
        }
    }

    fun dispatchPendingResponse(frame: ByteArray) {
        // trySend gives a non-null result whenever a channel exists, so the elvis branch runs only
        // when no channel is set. Completing an already completed deferred has no effect, so
        // duplicate frames are dropped.
        pendingResponseChannel?.trySend(frame)?:pendingResponse?.complete(frame)
    }
}
