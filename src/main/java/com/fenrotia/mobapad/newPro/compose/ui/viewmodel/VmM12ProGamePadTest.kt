/*
 * Runs the controller test screen: starting the host registers an input-report listener, checks
 * the connection and switches controller test mode on. Each input report becomes the live pressed
 * keys, an append-only key history and normalized stick positions, all published through uiState.
 * Stopping or exiting clears the live state and switches test mode off, and exiting emits
 * ClosePage only after that write attempt. hostSessionActive and inputSessionId stop stale
 * listeners and coroutines from acting on a newer session, and stopJob makes each start or stop
 * wait for the previous off-write.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonViewModel
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.config.key.KeyInfosM12Pro
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigApi
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigProtocol
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConnectionCheck
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConnectionGuard
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProInputReport
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProResult
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.utils.KLog2
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class VmM12ProGamePadTest(application: Application) : CommonViewModel(application) {

    companion object {
        private const val TAG = "VmM12ProGamePadTest"
    }

    /**
     * Seeded once from the device's front and back images; see createInitialUiState.
     */
    private val _uiState = MutableStateFlow(createInitialUiState())
    val uiState: StateFlow<M12ProGamePadTestUiState> = _uiState.asStateFlow()

    /**
     * One-shot UI events such as toasts and page close; receiveAsFlow hands each event to a single
     * collector.
     */
    private val effectChannel = Channel<M12ProGamePadTestEffect>(Channel.BUFFERED)
    val effects: Flow<M12ProGamePadTestEffect> = effectChannel.receiveAsFlow()

    /**
     * True from onHostStarted until stopHostSession or abortStartSession clears it.
     */
    private var hostSessionActive = false
    /**
     * Only ever set to true, so after requestExit onHostStarted returns early for the rest of this
     * ViewModel's life.
     */
    private var exitRequested = false
    /**
     * The latest test-mode-off coroutine; later starts and stops join it so the on and off writes
     * reach the device in call order.
     */
    private var stopJob: Job? = null
    /**
     * Incremented on every start, stop and abort. Work captures the value and drops itself on
     * mismatch: start sets 1, stop sets 2, so a report queued by listener 1 sees 2 != 1 and is
     * ignored.
     */
    private var inputSessionId: Long = 0
    private var removeInputReportListener: (() -> Unit)? = null

    /**
     * Limits the duplicated-axes warning to one per ViewModel instance.
     */
    private var hasLoggedDuplicatedAxes = false

    // 上一包中已记录的按键，用于只追加新增按键 / 只告警新出现的未知按键
    private var lastHistoryPressedKeys: Set<Int> = emptySet()
    private var lastUnknownPressedKeys: Set<Int> = emptySet()


    fun onHostStarted() {
        // 幂等保护：已请求退出或会话进行中时不重复启动。
        if (exitRequested || hostSessionActive) return

        hostSessionActive = true
        // Captured so the listener and the start coroutine below can tell whether they still
        // belong to this session.
        inputSessionId += 1
        val sessionId = inputSessionId

        // 先监听再发 0x0B/1。
        removeInputReportListener = M12ProConfigApi.observeInputReports { report ->
            viewModelScope.launch {
                // session id 过滤旧 listener 的报文。
                if (!hostSessionActive || inputSessionId != sessionId) return@launch
                // The report is relaunched on viewModelScope, which uses the main dispatcher, so
                // handleInputReport and the session fields are touched from one thread.
                handleInputReport(report)
            }
        }

        // Joins any pending off-write first, so the device never receives "on" before a previous
        // "off" finishes; the flags are rechecked because the join can suspend.
        viewModelScope.launch {
            stopJob?.join()
            if (!hostSessionActive || exitRequested) return@launch

            // 发 0x0B/1 前先做一次连接校验。
            when (M12ProConnectionGuard.verifyConnection()) {
                // Only CONNECTED continues to the mode write.
                M12ProConnectionCheck.CONNECTED -> Unit
                M12ProConnectionCheck.BUSY -> {
                    abortStartSession(R.string.please_later)
                    return@launch
                }
                // Tears the session down with a disconnect toast, then reports the lost connection
                // under this entry's source tag.
                M12ProConnectionCheck.UNAVAILABLE -> {
                    abortStartSession(R.string.str_handle_disconnect)
                    M12ProConnectionGuard.confirmConnectionLost(source = "gamepad-test-entry")
                    return@launch
                }
            }

            // The host may have stopped, exited or restarted while the connection check was
            // suspended, so the session is checked again before the test-mode-on write.
            if (!hostSessionActive || exitRequested || inputSessionId != sessionId) return@launch

            // The listener is already registered, so reports that arrive right after the device
            // enters test mode are not missed.
            val openResult = M12ProConfigApi.setControllerTestMode(true)
            reportModeResult(action = "打开", result = openResult)
            // Unavailable and Busy results end the session; any other failure is only logged, and
            // the session and listener stay active.
            if (M12ProConnectionGuard.isConnectionUnavailable(openResult)) {
                abortStartSession(R.string.str_handle_disconnect)
                M12ProConnectionGuard.confirmConnectionLost(source = "gamepad-test-mode-on")
            } else if (openResult == M12ProResult.Busy) {
                abortStartSession(R.string.please_later)
            }
        }
    }

    /**
     * Keeps the page open; the off-write happens only if a session was active.
     */
    fun onHostStopped() {
        stopHostSession(closePage = false)
    }

    /**
     * 测试页返回按钮入口：
     * - 移除监听并发 0x0B/2 关闭测试模式；
     * - 0x0B/2 写入尝试完成后再关闭页面。
     */
    fun requestExit() {
        // Makes repeated back presses emit a single ClosePage.
        if (exitRequested) return
        exitRequested = true
        stopHostSession(closePage = true)
    }

    /**
     * Only unregisters the listener; no test-mode write is sent from here.
     */
    override fun onCleared() {
        removeInputReportListener?.invoke()
        removeInputReportListener = null
        super.onCleared()
    }

    /** 清空按键历史（不影响当前页面监听状态） */
    fun clearKeyHistory() {
        // Skips the update loop when there is nothing to clear.
        val currentHistory = _uiState.value.pressedKeyHistory
        if (currentHistory.isEmpty()) return
        // Compare-and-set retry: if another update replaced the value between read and write, it
        // rereads and tries again.
        while (true) {
            val current = _uiState.value
            if (_uiState.compareAndSet(current, current.copy(pressedKeyHistory = emptyList()))) {
                break
            }
        }
        KLog2.i(TAG, "M12-Pro 测试按键历史已清空")
    }

    private fun stopHostSession(closePage: Boolean) {
        val wasSessionActive = hostSessionActive
        val previousStopJob = stopJob
        hostSessionActive = false
        // Invalidates queued reports and any start coroutine still waiting on the connection
        // check.
        inputSessionId += 1

        removeInputReportListener?.invoke()
        removeInputReportListener = null

        // Reset so that after a restart a key still held down is recorded in the history again.
        lastHistoryPressedKeys = emptySet()
        lastUnknownPressedKeys = emptySet()

        // Clears the live keys and centers both sticks; the history is kept.
        while (true) {
            val current = _uiState.value
            val next = current.copy(
                pressedKeys = emptySet(),
                leftRocker = M12ProRockerUiState(),
                rightRocker = M12ProRockerUiState(),
            )
            if (_uiState.compareAndSet(current, next)) {
                break
            }
        }

        // No session means never started, already stopped or aborted, so no off-write is sent;
        // when closing, the previous stop is still awaited before ClosePage.
        if (!wasSessionActive) {
            if (closePage) {
                viewModelScope.launch {
                    previousStopJob?.join()
                    emitEffect(M12ProGamePadTestEffect.ClosePage)
                }
            }
            return
        }

        // Chains after the previous stop job. ClosePage follows the write attempt whatever its
        // result.
        stopJob = viewModelScope.launch {
            previousStopJob?.join()
            val closeResult = M12ProConfigApi.setControllerTestMode(false)
            reportModeResult(action = "关闭", result = closeResult)
            if (closePage) {
                emitEffect(M12ProGamePadTestEffect.ClosePage)
            }
        }
    }

    /**
     * Used when starting fails; stopJob is left unchanged and no off-write is sent.
     */
    private fun abortStartSession(toastResId: Int?) {
        hostSessionActive = false
        inputSessionId += 1
        removeInputReportListener?.invoke()
        removeInputReportListener = null
        toastResId?.let { emitEffect(M12ProGamePadTestEffect.ShowToast(it)) }
    }

    /**
     * 0x0C 输入上报处理入口。
     * - 测试页不支持的按键只在新出现时记录告警；
     * - 摇杆每包都更新 UI；
     * - 历史使用“新增”去重：保持按住不会刷屏，松开再按才追加。
     */
    private fun handleInputReport(report: M12ProInputReport) {
        logDuplicatedAxesOnce(report)

        // Unknown means not supported on the test screen and not a stick-direction code.
        val unknownKeys = report.pressedKeys
            .filter { !KeyInfosM12Pro.isTestScreenSupportedKey(it) && !isJoystickDirectionKey(it) }
            .distinct()
        // Example: previous unknown {5}, this packet [5, 9], so only 9 is warned about, and the
        // set becomes {5, 9}.
        val newUnknownKeys = unknownKeys.filter { it !in lastUnknownPressedKeys }
        lastUnknownPressedKeys = unknownKeys.toSet()
        if (newUnknownKeys.isNotEmpty()) {
            val unknownDescriptions = newUnknownKeys.map { configKey ->
                val button = M12ProConfigProtocol.configKeyToProtocolButton(configKey)
                M12ProConfigProtocol.describeFunctionButton(button)
            }
            // Raw codes are logged as two-digit hex for comparison with the device report.
            val rawPressedKeys = report.rawPressedKeys.map { "0x%02X".format(it) }
            KLog2.w(
                TAG,
                "M12-Pro command=0x0C（输入上报）测试界面过滤错误未知或无对应动画的code: unknown=" +
                    "$unknownDescriptions, rawPressedKeys=$rawPressedKeys"
            )
        }

        // Stick-direction codes are excluded from the key lists.
        val supportedKeys = report.pressedKeys
            .filter { !isJoystickDirectionKey(it) }
            .filter { KeyInfosM12Pro.isTestScreenSupportedKey(it) }
            .distinct()
        val confirmedPressedKeys = supportedKeys.toSet()

        // Example: last {1}, now [1, 3], so 3 is appended. After a packet with nothing pressed,
        // pressing 1 again appends 1 again.
        val newHistoryKeys = supportedKeys.filter { it !in lastHistoryPressedKeys }
        lastHistoryPressedKeys = confirmedPressedKeys

        val (leftRocker, rightRocker) = resolveRockerPositions(report)

        // next is built from the freshly read current so concurrent history clears are not
        // overwritten.
        while (true) {
            val current = _uiState.value
            val next = current.copy(
                pressedKeys = confirmedPressedKeys,
                pressedKeyHistory = current.pressedKeyHistory + newHistoryKeys,
                leftRocker = leftRocker,
                rightRocker = rightRocker,
            )
            if (_uiState.compareAndSet(current, next)) {
                break
            }
        }

        if (newHistoryKeys.isNotEmpty()) {
            val descriptions = newHistoryKeys.map { configKey ->
                val button = M12ProConfigProtocol.configKeyToProtocolButton(configKey)
                M12ProConfigProtocol.describeFunctionButton(button)
            }
            KLog2.i(TAG, "M12-Pro command=0x0C（输入上报）追加按键历史: new=$descriptions")
        }
    }

    /**
     * 按设备类型将左右摇杆 raw 轴值映射到 [-1, 1]。
     */
    private fun resolveRockerPositions(report: M12ProInputReport): Pair<M12ProRockerUiState, M12ProRockerUiState> {
        // Single-stick devices fill only their own side; the other stick stays at the default
        // state.
        val devType = DeviceManagement.reTurnDeviceTypeInt()
        if (devType == EnumDeviceType.M12ProLeft.value) {
            // M12ProLeft：只有左摇杆，用 axis1X/axis1Y
            return M12ProRockerUiState(
                x = normalizeAxis(report.axis1X),
                y = normalizeAxis(report.axis1Y),
            ) to M12ProRockerUiState()
        }
        if (devType == EnumDeviceType.M12ProRight.value) {
            // M12ProRight：只有右摇杆，用 axis2X/axis2Y
            return M12ProRockerUiState() to M12ProRockerUiState(
                x = normalizeAxis(report.axis2X),
                y = normalizeAxis(report.axis2Y),
            )
        }
        // 其它：双摇杆
        return M12ProRockerUiState(
            x = normalizeAxis(report.axis1X),
            y = normalizeAxis(report.axis1Y),
        ) to M12ProRockerUiState(
            x = normalizeAxis(report.axis2X),
            y = normalizeAxis(report.axis2Y),
        )
    }

    // Int → 归一化 [-1, 1]，不含死区
    private fun normalizeAxis(raw: Int): Float {
        // Positive values divide by 32767 and negative by 32768, so both 16-bit extremes map
        // exactly to ±1. For example, 16384 gives about 0.5, and the clamp caps anything outside
        // the range.
        return (if (raw > 0) raw / 32767f else if (raw < 0) raw / 32768f else 0f)
            .coerceIn(-1f, 1f)
    }

    /**
     * 左右两组摇杆轴原始值非零且完全一致时记录一次告警，提示核对固件上报。
     */
    private fun logDuplicatedAxesOnce(report: M12ProInputReport) {
        if (hasLoggedDuplicatedAxes) return
        // Axis1 at the origin is skipped, so two centered sticks reading all zeros do not trigger
        // the warning.
        if (report.axis1X == 0 && report.axis1Y == 0) return
        if (report.axis1X == report.axis2X && report.axis1Y == report.axis2Y) {
            hasLoggedDuplicatedAxes = true
            KLog2.w(
                TAG,
                "M12-Pro 0x0C 两组摇杆轴完全相同: " +
                    "axis1=(${report.axis1X},${report.axis1Y}), axis2=(${report.axis2X},${report.axis2Y})；请核对固件上报"
            )
        }
    }

    private fun reportModeResult(action: String, result: M12ProResult<*>) {
        // Any non-Success result, including Busy, is logged as a failure together with its value.
        if (result is M12ProResult.Success<*>) {
            KLog2.i(TAG, "M12-Pro command=0x0B（控制器测试模式）${action}写入成功")
        } else {
            KLog2.w(TAG, "M12-Pro command=0x0B（控制器测试模式）${action}失败: $result")
        }
    }

    private fun createInitialUiState(): M12ProGamePadTestUiState {
        val initialState = M12ProGamePadTestUiState()
        // Without device function info, the default images are used.
        val function = DeviceManagement.devFunc ?: return initialState

        val frontFromBaseAsset = function.imgGamePadFront
        val backFromBaseAsset = function.imgGamePadBack
        if (frontFromBaseAsset == 0 && backFromBaseAsset == 0) return initialState

        // The left-stick check runs first. A zero image id keeps the default for that side only.
        return when {
            function.hasJoystickLeft() -> initialState.copy(
                leftFrontImageRes = frontFromBaseAsset.takeIf { it != 0 } ?: initialState.leftFrontImageRes,
                leftBackImageRes = backFromBaseAsset.takeIf { it != 0 } ?: initialState.leftBackImageRes,
            )

            function.hasJoystickRight() -> initialState.copy(
                rightFrontImageRes = frontFromBaseAsset.takeIf { it != 0 } ?: initialState.rightFrontImageRes,
                rightBackImageRes = backFromBaseAsset.takeIf { it != 0 } ?: initialState.rightBackImageRes,
            )

            else -> initialState
        }
    }

    private fun emitEffect(effect: M12ProGamePadTestEffect) {
        // trySend does not suspend, and its result is not checked.
        effectChannel.trySend(effect)
    }

    // 摇杆方向虚拟键（224..232、240..248）不计入按键
    private fun isJoystickDirectionKey(keyCode: Int): Boolean {
        // These codes are excluded from both the unknown-key warnings and the supported-key lists.
        return keyCode in 224..232 || keyCode in 240..248
    }

}
