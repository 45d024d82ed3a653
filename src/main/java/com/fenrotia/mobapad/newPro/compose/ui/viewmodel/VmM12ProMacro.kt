/*
 * Backs a macro editor for one target key: it turns the target's stored macro into an editable
 * list of timed key presses, records new presses live from controller input reports, and writes
 * the edited list back into the device config on save. Screen state goes out through a StateFlow,
 * and one-shot toasts and the saved signal go out through a buffered channel. The host must call
 * initialize first, then onHostStarted and onHostStopped around its visible lifetime, which
 * subscribe to input reports and switch controller test mode on and off. Every edit goes through
 * updateItems, so the step count and the encoded action count are rebuilt each time.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import android.app.Application
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonViewModel
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.config.key.KeyInfosM12Pro
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigApi
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigProtocol
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProInputReport
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProMacroAction
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProMacroCodec
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Each edit item holds a key, an interval to the next item's start and a hold duration. Item start
 * times are the running sum of the intervals of the items before it.
 */
class VmM12ProMacro(application: Application) : CommonViewModel(application) {
    private val _uiState = MutableStateFlow(M12ProMacroUiState())
    val uiState: StateFlow<M12ProMacroUiState> = _uiState.asStateFlow()
    /**
     * receiveAsFlow hands each effect to a single collector. trySend in emitEffect never suspends,
     * and an effect sent while the buffer is full is dropped.
     */
    private val effectChannel = Channel<M12ProMacroEffect>(Channel.BUFFERED)
    val effects: Flow<M12ProMacroEffect> = effectChannel.receiveAsFlow()

    /**
     * This is set only once both the draft and the device function info exist, so a failed session
     * check can be retried. A later rejection of the target key still leaves it set.
     */
    private var initialized = false
    /**
     * This becomes true only when initialization fully succeeds. onHostStarted checks it before it
     * subscribes to reports.
     */
    private var readyForRecording = false
    /**
     * This picks the key side for the codec, the joystick code range and the axis pair read from
     * reports.
     */
    private var isLeft = true
    /**
     * A non-null value means a recording session is active. Calling it unsubscribes from input
     * reports.
     */
    private var removeInputReportListener: (() -> Unit)? = null
    private var nextItemId = 1L
    /**
     * This holds the filtered key set from the previous report. handleInputReport diffs against it
     * to find presses and releases.
     */
    private var lastPressedKeys: Set<Int> = emptySet()
    /**
     * This holds the start time of the most recently recorded press. The next recorded press uses
     * it to set the interval of the item before it.
     */
    private var lastRecordedStartTime: Long? = null

    private var lastUnknownRawKeys: Set<Int> = emptySet()
    /**
     * Maps each key still held to the id of its item and the time it went down. Insertion order
     * follows press order.
     */
    private val activeRecordingStarts = linkedMapOf<Int, Pair<Long, Long>>()

    fun initialize(targetKey: Int) {
        if (initialized) return
        val draft = DevConfigUtils.INSTANCE.getEditConfig()?.devConfig
        val devFunc = DeviceManagement.devFunc
        if (draft == null || devFunc == null) {
            KLog2.w(TAG, "M12-Pro 宏页面初始化失败：设备或编辑配置会话已失效")
            return
        }
        // This is set before the target-key check, so an unsupported target is not looked up again
        // on a second call.
        initialized = true
        isLeft = DeviceManagement.reTurnDeviceTypeInt() == EnumDeviceType.M12ProLeft.value
        if (targetKey !in M12ProMacroCodec.targetKeys(isLeft)) {
            emitEffect(M12ProMacroEffect.ShowToastRes(R.string.this_config_not_support_cur_dev))
            return
        }
        val macro = M12ProMacroCodec.macroForTarget(draft, targetKey)
        val supportedKeys = draft.macroDatas.macroKeyList.orEmpty()
        if (macro == null || supportedKeys.isEmpty()) {
            emitEffect(M12ProMacroEffect.ShowToastRes(R.string.this_config_not_support_cur_dev))
            return
        }
        val items = decodeItems(macro, supportedKeys)
        // The codec narrows the config's macro key list to this side, and the disabled set is then
        // removed. The resulting keys are the only ones the picker and the recorder accept.
        val selectable = filterM12ProMacroSelectableKeys(M12ProMacroCodec.supportedKeys(supportedKeys, isLeft))
        val state = M12ProMacroUiState(
            targetKey = targetKey,
            targetLabel = KeyInfosM12Pro.getDisplayText(targetKey),
            items = items,
            selectableKeys = selectable.map { M12ProMacroKeyOption(it, KeyInfosM12Pro.getDisplayText(it)) },
            maxStepCount = devFunc.macroStepMax
        )

        _uiState.value = recalculateCounts(state)
        readyForRecording = true

    }

    fun onHostStarted() {
        // Guarding on the listener keeps a second start from subscribing twice or resending the
        // test-mode command.
        if (readyForRecording && removeInputReportListener == null) {
            // Each report is handled in its own coroutine on viewModelScope, which runs on the
            // main dispatcher. Reports are therefore processed one at a time.
            removeInputReportListener = M12ProConfigApi.observeInputReports { report ->
                viewModelScope.launch { handleInputReport(report) }
            }
            viewModelScope.launch {
                val testModeSent = M12ProConfigApi.setControllerTestMode(true)
                KLog2.i(TAG, "M12-Pro 宏录制 0x0B ON 结果: $testModeSent")
            }
        }
    }

    fun onHostStopped(onStopped: (() -> Unit)? = null) {
        // When no session is active there is nothing to tear down, so the callback runs at once.
        if (removeInputReportListener == null) {
            onStopped?.invoke()
            return
        }
        // Keys still held are closed at the stop time first. Without this their items would keep
        // the default placeholder duration.
        finishOpenRecordings(SystemClock.elapsedRealtime())
        removeInputReportListener?.invoke()
        removeInputReportListener = null
        lastPressedKeys = emptySet()
        lastUnknownRawKeys = emptySet()
        lastRecordedStartTime = null
        // The callback runs only after the test-mode off command returns, so the host can wait for
        // the controller to leave test mode.
        viewModelScope.launch {
            val testModeSent = M12ProConfigApi.setControllerTestMode(false)
            KLog2.i(TAG, "M12-Pro 宏录制 0x0B OFF 结果: $testModeSent")
            onStopped?.invoke()
        }
    }

    /**
     * This gates adding a step, and it emits its own toast on refusal. It fails while any item has
     * no key yet, and when the list is already at the device limit: with maxStepCount 10 and 10
     * items, no further item is added.
     */
    fun isMacroRestrictions(): Boolean {
        val state = _uiState.value
        if (state.items.any { it.keyCode == null }) {
            emitEffect(M12ProMacroEffect.ShowToastRes(R.string.has_null_macro_key))
            return false
        }
        if (state.items.size >= state.maxStepCount) {
            emitEffect(M12ProMacroEffect.ShowToastRes(R.string.str_oneclick_marcro_max_count))
            return false
        }
        return true
    }

    fun insertAfter(itemId: Long) {
        if (!isMacroRestrictions()) return
        val items = _uiState.value.items.toMutableList()
        val index = items.indexOfFirst { it.id == itemId }.takeIf { it >= 0 } ?: return
        // 插入位置前一项的间隔重置为默认间隔
        items[index] = items[index].copy(intervalMs = STABLE_INTERVAL_MS)
        items.add(
            index + 1,
            M12ProMacroEditItem(
                id = nextId(),
                intervalMs = STABLE_INTERVAL_MS,
                durationMs = DEFAULT_DURATION_MS
            )
        )
        // If the insert landed at the end, this sets the new item's interval back to 0.
        normalizeLastInterval(items)
        val insertedIndex = index + 1
        KLog2.i(TAG, "M12-Pro 插入添加宏item: index=$insertedIndex, 当前item总数=${items.size}")
        updateItems(items)
        openKeyPicker(items[insertedIndex].id)
    }

    fun deleteItem(itemId: Long) {
        // The last remaining item's interval is set to 0, because nothing follows it.
        updateItems(_uiState.value.items.filterNot { it.id == itemId }.toMutableList().also(::normalizeLastInterval))
    }

    /**
     * This is the single write path for items, so effectiveStepCount and protocolActionCount never
     * go stale.
     */
    fun updateItems(items: List<M12ProMacroEditItem>) {
        _uiState.update { recalculateCounts(it.copy(items = items)) }
    }

    fun openKeyPicker(itemId: Long) {
        val item = _uiState.value.items.firstOrNull { it.id == itemId } ?: return
        // The picker opens with the item's current key preselected, or with nothing for a new
        // item.
        _uiState.update { it.copy(keyPickerItemId = itemId, keyPickerSelectedKeyCode = item.keyCode) }
    }

    fun dismissKeyPicker() {
        _uiState.update { it.copy(keyPickerItemId = null, keyPickerSelectedKeyCode = null) }
    }

    fun selectKeyInPicker(keyCode: Int) {
        // Keys outside the selectable list are ignored. handleInputReport also routes physical
        // presses here while the picker is open.
        if (_uiState.value.keyPickerItemId == null || _uiState.value.selectableKeys.none { it.keyCode == keyCode }) return
        _uiState.update { it.copy(keyPickerSelectedKeyCode = keyCode) }
    }

    fun confirmKeyPicker() {
        val itemId = _uiState.value.keyPickerItemId ?: return
        val keyCode = _uiState.value.keyPickerSelectedKeyCode ?: return
        updateItems(_uiState.value.items.map { item ->
            if (item.id == itemId) item.copy(keyCode = keyCode) else item
        })
        dismissKeyPicker()
    }

    fun openTimeEditor(itemId: Long, editDuration: Boolean) {
        val state = _uiState.value
        val index = state.items.indexOfFirst { it.id == itemId }
        // Only the duration of the last item can be edited. Its interval is held at 0 by
        // normalizeLastInterval.
        if (index < 0 || !editDuration && index == state.items.lastIndex) return
        val item = state.items[index]
        val value = if (editDuration) item.durationMs else item.intervalMs
        _uiState.update {
            it.copy(
                timeEditor = M12ProMacroTimeEditor(
                    itemId = itemId,
                    isDuration = editDuration,
                    value = value.toString()
                )
            )
        }
    }

    fun dismissTimeEditor() {
        _uiState.update { it.copy(timeEditor = null) }
    }

    fun updateTimeEditorValue(value: String) {
        // This rejects any non-digit input. The empty string passes, so the field can be cleared.
        if (!value.all { character -> character.isDigit() }) return
        val timeEditor = _uiState.value.timeEditor ?: return
        val maxTime = if (timeEditor.isDuration) {
            DeviceManagement.devFunc.maxMacroDuration
        } else {
            DeviceManagement.devFunc.maxMacroInterval
        }
        
        // 检查是否超过最大值
        val exceedsMax = value.length.let { len ->
            len > 0 && value.toLongOrNull()?.let { num ->
                num > maxTime
            } ?: true
        }
        
        // 如果超过最大值，设置为最大值
        val clampedValue = if (exceedsMax) maxTime.toString() else value
        
        _uiState.update { current ->
            current.copy(timeEditor = current.timeEditor?.copy(value = clampedValue))
        }
        
        // 如果超过最大值，显示提示
        if (exceedsMax) {
            emitEffect(M12ProMacroEffect.ShowToastRes(
                R.string.str_duration_time_max_than, 
                listOf(maxTime), 
                true
            ))
        }
    }

    fun confirmTimeEditor() {
        val timeEditor = _uiState.value.timeEditor ?: return
        // Since input is digits only and clamped to the max, a null here mostly comes from an
        // empty field. That case gets the empty message for its field kind.
        val input = timeEditor.value.toIntOrNull()
        if (input == null) {
            emitEffect(
                M12ProMacroEffect.ShowToastRes(
                    if (timeEditor.value.isEmpty()) {
                        if (timeEditor.isDuration) {
                            R.string.str_macro_duration_time_empty
                        } else {
                            R.string.str_macro_internal_time_empty
                        }
                    } else {
                        R.string.str_macro_time_num
                    }
                )
            )
            return
        }
        
        // 获取最大值进行比较
        val maxTime = if (timeEditor.isDuration) {
            DeviceManagement.devFunc.maxMacroDuration
        } else {
            DeviceManagement.devFunc.maxMacroInterval
        }
        
        // 检查是否小于最小值（仅对Duration）
        if (timeEditor.isDuration && input < MIN_DURATION_MS) {
            emitEffect(
                M12ProMacroEffect.ShowToastRes(
                    R.string.duration_cannot_be_less_than, 
                    listOf(MIN_DURATION_MS), 
                    true
                )
            )
            return
        }
        
        // 检查是否超过最大值
        if (input > maxTime) {
            val messageId = if (timeEditor.isDuration) {
                R.string.duration_cannot_be_greater_than
            } else {
                R.string.interval_cannot_be_greater_than
            }
            emitEffect(
                M12ProMacroEffect.ShowToastRes(messageId, listOf(maxTime), true)
            )
            return
        }
        if (input % 10 != 0) {
            emitEffect(M12ProMacroEffect.ShowToastRes(R.string.str_macro_time_multiple_of_10))
            return
        }
        
        // Once the checks pass, quantizing leaves the value unchanged, except that an interval of
        // 0 stays 0.
        val value = if (timeEditor.isDuration) input.quantizeDuration() else input.quantizeInterval()
        updateItems(_uiState.value.items.map { item ->
            if (item.id != timeEditor.itemId) {
                item
            } else if (timeEditor.isDuration) {
                item.copy(durationMs = value)
            } else {
                item.copy(intervalMs = value)
            }
        })
        dismissTimeEditor()
    }

    fun requestClear() {
        // An empty list never shows the confirm dialog.
        if (_uiState.value.items.isNotEmpty()) _uiState.update { it.copy(showClearConfirm = true) }
    }

    fun dismissClear() {
        _uiState.update { it.copy(showClearConfirm = false) }
    }

    fun confirmClear() {
        // Dropping open presses means keys still held at clear time never write a duration
        // afterwards.
        activeRecordingStarts.clear()
        lastRecordedStartTime = null
        updateItems(emptyList())
        dismissClear()
    }

    fun save() {
        val saveTimeMs = SystemClock.elapsedRealtime()
        // Held keys are closed at the save moment before validation, so the saved durations
        // include them.
        finishOpenRecordings(saveTimeMs)
        val state = _uiState.value
        if (state.items.any { it.keyCode == null }) {
            emitEffect(M12ProMacroEffect.ShowToastRes(R.string.has_null_macro_key_save))
            return
        }
        // Besides the device step limit, the number of encoded segments from buildProtocolActions
        // is capped at 255.
        if (state.effectiveStepCount > state.maxStepCount || state.protocolActionCount > 255) {
            emitEffect(M12ProMacroEffect.ShowToastRes(R.string.str_oneclick_marcro_max_count))
            return
        }
        // The toast shows 1-based positions and key labels. Example: overlapping items 0 and 2
        // appear as 1 and 3.
        findConflict(state.items)?.let { (firstIndex, secondIndex) ->
            emitEffect(
                M12ProMacroEffect.ShowToastRes(
                    R.string.str_oneclick_marcro_error_time,
                    listOf(
                        firstIndex + 1,
                        KeyInfosM12Pro.getDisplayText(state.items[firstIndex].keyCode),
                        secondIndex + 1,
                        KeyInfosM12Pro.getDisplayText(state.items[secondIndex].keyCode)
                    ),
                    true
                )
            )
            return
        }
        val draft = DevConfigUtils.INSTANCE.getCurConfig()!!
        val macro = M12ProMacroCodec.macroForTarget(draft, state.targetKey)
        val supportedKeys = draft.macroDatas.macroKeyList.orEmpty()
        // An empty list resets the target through per-target config helpers and blanks the macro's
        // data, step count, burst mode and cycle time. A target outside 1 to 4 only gets the
        // blanking.
        if (state.items.isEmpty()) {
            when (state.targetKey) {
                1 -> {
                    DevConfigUtils.INSTANCE.setCurM1EmptyML35()
                    M12ProMacroCodec.resetKeyMappingToDefault(draft, 1)
                }
                2 -> {
                    DevConfigUtils.INSTANCE.setCurM2EmptyML35()
                    M12ProMacroCodec.resetKeyMappingToDefault(draft, 2)
                }
                3 -> {
                    DevConfigUtils.INSTANCE.setCurM3EmptyML35()
                    DevConfigUtils.INSTANCE.setML35BtnRemapM1M2Empty2(3)
                }
                4 -> {
                    DevConfigUtils.INSTANCE.setCurM4EmptyML35()
                    DevConfigUtils.INSTANCE.setML35BtnRemapM1M2Empty2(4)
                }
            }
            macro?.macroData?.clear()
            macro?.stepNumber = 0
            macro?.burstMode = 0
            macro?.cycleTime = 0
        } else if (macro != null) {
            // The items are encoded into time-sliced actions and handed to the codec with the
            // target macro. The target's remap and multi-key entries are then removed.
            M12ProMacroCodec.decodeMacro(buildProtocolActions(state.items), macro, supportedKeys, isLeft)
            clearTargetMapping(draft, state.targetKey)
        }
        // Posting ButtonMapping asks the edit screen's button mapping view to reload from the
        // config.
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.postValue(EnumEditFgType.ButtonMapping)
        KLog2.i(
            TAG,
            "M12-Pro 宏编辑保存到 DevConfig: target=${state.targetKey}, " +
                "effective=${state.effectiveStepCount}, protocol=${state.protocolActionCount}, " +
                "loopMode=${macro?.burstMode}, loopIntervalMs=${macro?.cycleTime}"
        )
        emitEffect(M12ProMacroEffect.Saved)
    }

    /**
     * The target key is passed to helpers that work on the remap before and after lists and on the
     * multi-key mapping list. The remap step is skipped when either list is null.
     */
    fun clearTargetMapping(draft: DevConfig, targetKey: Int) {
        val beforeList = draft.buttonRemap?.beforeList
        val afterList = draft.buttonRemap?.afterList
        if (beforeList != null && afterList != null) {
            UtilsConfig.getInstance().removeLastByBeforeKey(beforeList, afterList, targetKey)
        }
        UtilsConfig.getInstance().removeFirstMultiKeyListByOriginalKey(draft.multiMapping?.multiKeyMapping, targetKey)
    }

    private fun handleInputReport(report: M12ProInputReport) {
        val selectableKeys = _uiState.value.selectableKeys.mapTo(HashSet()) { it.keyCode }
        // Raw report codes are narrowed to the keys this screen can select, keeping report order.
        val pressedKeys = report.originalPressedKeys.filterTo(linkedSetOf()) { code -> code in selectableKeys }
        logUnknownInputKeys(report, pressedKeys)
        // 已按下摇杆方向码时不再按摇杆轴值推算方向
        val stickCodes = if (isLeft) 225..232 else 241..248
        // The stick axis is used only when the report carries no direction code for this side. A
        // derived direction is kept only if it is selectable.
        if (pressedKeys.none { it in stickCodes }) {
            resolveM12ProMacroJoystickDirection(
                if (isLeft) report.rawAxis1X else report.rawAxis2X,
                if (isLeft) report.rawAxis1Y else report.rawAxis2Y,
                isLeft
            )?.takeIf { it in selectableKeys }?.let(pressedKeys::add)
        }
        val now = SystemClock.elapsedRealtime()
        (lastPressedKeys - pressedKeys).forEach { finishRecording(it, now) }
        val newlyPressed = pressedKeys - lastPressedKeys
        // While the picker is open, the first new press selects a key instead of being recorded.
        // lastPressedKeys is still updated, so that press is not recorded later.
        if (_uiState.value.keyPickerItemId != null) {
            newlyPressed.firstOrNull()?.let(::selectKeyInPicker)
            lastPressedKeys = pressedKeys
            return
        }
        newlyPressed.forEach { startRecording(it, now) }
        lastPressedKeys = pressedKeys
    }

    fun logUnknownInputKeys(report: M12ProInputReport, macroKeys: Set<Int>) {
        val unknownRawKeys = report.rawOriginalPressedKeys
            .filter { !M12ProConfigProtocol.isKnownInputButton(it) }
            .distinct()
        // Only codes missing from the previous report are logged, so a button held across many
        // reports logs once.
        val newKeys = unknownRawKeys.filter { it !in lastUnknownRawKeys }
        lastUnknownRawKeys = unknownRawKeys.toSet()
        if (newKeys.isEmpty()) return
        KLog2.w(
            TAG,
            "M12-Pro command=0x0C（输入上报）宏录制过滤错误未知code: " +
                "unknown=${newKeys.map(M12ProConfigProtocol::describeFunctionButton)}, " +
                "useful=${macroKeys.map(KeyInfosM12Pro::getDebugText)}, " +
                "rawOriginal=${report.rawOriginalPressedKeys.map { "0x%02X".format(it) }}"
        )
    }

    fun startRecording(keyCode: Int, now: Long) {
        // A key already held is not recorded a second time. A press is also dropped when a step
        // cannot be added.
        if (activeRecordingStarts.containsKey(keyCode) || !isMacroRestrictions()) return
        val items = _uiState.value.items.toMutableList()
        if (items.isNotEmpty()) {
            val previousStart = lastRecordedStartTime
            // The interval of the previous last item becomes the time between the two press
            // starts. Example: a start at 1000 and now 1347 gives 347, which quantizes to 350.
            // With no earlier start in this session, as with items loaded from config, it uses
            // STABLE_INTERVAL_MS.
            items[items.lastIndex] = items.last().copy(
                intervalMs = if (previousStart == null) {
                    STABLE_INTERVAL_MS
                } else {
                    (now - previousStart).toInt().quantizeInterval()
                }
            )
        }
        val item = M12ProMacroEditItem(
            id = nextId(),
            keyCode = keyCode,
            durationMs = DEFAULT_DURATION_MS
        )
        items.add(item)
        activeRecordingStarts[keyCode] = item.id to now
        lastRecordedStartTime = now
        KLog2.i(TAG, "M12-Pro 录制添加宏item: key=${KeyInfosM12Pro.getDebugText(keyCode)}, 当前item总数=${items.size}")
        updateItems(items)
    }

    fun finishRecording(keyCode: Int, now: Long) {
        val (itemId, startedAt) = activeRecordingStarts.remove(keyCode) ?: return
        // Example: a 23 ms tap is raised to MIN_DURATION_MS, giving 30. A 1234 ms hold becomes
        // 1230.
        val duration = (now - startedAt).toInt().quantizeDuration()
        updateItems(_uiState.value.items.map { if (it.id == itemId) it.copy(durationMs = duration) else it })
    }

    fun finishOpenRecordings(now: Long) {
        // The keys are copied first because finishRecording removes entries from the map while it
        // iterates.
        activeRecordingStarts.keys.toList().forEach { finishRecording(it, now) }
    }

    /**
     * The step list is replayed as a timeline. A key opens when it first appears active and closes
     * when a later step no longer lists it, and the offset advances by each stepTime, with
     * negatives treated as 0. Keys still open at the end close at the total offset.
     */
    fun decodeItems(macro: DevConfig.MacroM, supportedKeys: List<Int>): List<M12ProMacroEditItem> {
        data class OpenPress(val startMs: Long, val order: Long)
        data class ClosedPress(val keyCode: Int, val startMs: Long, val endMs: Long, val order: Long)

        val openPresses = linkedMapOf<Int, OpenPress>()
        var offset = 0L
        var order = 0L
        val closed = mutableListOf<ClosedPress>()
        macro.macroData.orEmpty().forEach { action ->
            val active = M12ProMacroCodec.activeKeys(action, supportedKeys, isLeft)
            openPresses.keys.toList().filterNot(active::contains).forEach { code ->
                openPresses.remove(code)?.let { closed += ClosedPress(code, it.startMs, offset, it.order) }
            }
            active.forEach { code ->
                if (!openPresses.containsKey(code)) openPresses[code] = OpenPress(offset, order++)
            }
            offset += action.stepTime.coerceAtLeast(0)
        }
        openPresses.forEach { (code, press) -> closed += ClosedPress(code, press.startMs, offset, press.order) }
        // Presses that start at the same offset keep the order they opened in. Example: steps
        // [A,100], [A+B,50], [B,80] give A with interval 100 and duration 150, then B with
        // interval 0 and duration 130.
        val presses = closed.sortedWith(compareBy(ClosedPress::startMs, ClosedPress::order))
        return presses.mapIndexed { index, press ->
            val next = presses.getOrNull(index + 1)?.startMs ?: press.startMs
            M12ProMacroEditItem(
                id = nextId(),
                keyCode = press.keyCode,
                intervalMs = if (index == presses.lastIndex) {
                    0
                } else {
                    (next - press.startMs).toInt().quantizeInterval()
                },
                durationMs = (press.endMs - press.startMs).toInt().quantizeDuration()
            )
        }
    }

    fun buildProtocolActions(items: List<M12ProMacroEditItem>): List<M12ProMacroAction> {
        val validItems = items
        data class TimedPress(val keyCode: Int, val startMs: Int, val endMs: Int)

        var cursor = 0
        // Items without a key are skipped, and so is their interval: the cursor advances only over
        // keyed items.
        val presses = validItems.mapNotNull { item ->
            item.keyCode?.let { keyCode ->
                TimedPress(keyCode, cursor, cursor + item.durationMs).also {
                    cursor += item.intervalMs
                }
            }
        }
        if (presses.isEmpty()) return emptyList()
        // Every distinct start and end splits the timeline into segments, and each segment becomes
        // one action with the keys held through it. A span where no key is held becomes an action
        // with an empty key set.
        val boundaries = presses.flatMap { listOf(it.startMs, it.endMs) }.distinct().sorted()
        val actions = mutableListOf<M12ProMacroAction>()
        for (index in 0 until boundaries.lastIndex) {
            val start = boundaries[index]
            val gap = boundaries[index + 1] - start
            if (gap <= 0) continue
            // Segment lengths are stored in tens, with a minimum of 1. Example: A at 0 for 200,
            // then B at 100 for 200 give the boundaries 0, 100, 200 and 300. That yields [A] 10,
            // [A,B] 10, [B] 10.
            val protocolDuration = (gap / 10.0).roundToInt().coerceAtLeast(1)
            val active = presses.filter { it.startMs <= start && it.endMs > start }.map(TimedPress::keyCode)
            actions += M12ProMacroAction(
                M12ProMacroCodec.bitmapForKeys(active, isLeft),
                protocolDuration
            )
        }
        return actions
    }

    fun recalculateCounts(state: M12ProMacroUiState): M12ProMacroUiState {
        val protocolCount = buildProtocolActions(state.items).size
        return state.copy(
            effectiveStepCount = state.items.size,
            protocolActionCount = protocolCount
        )
    }

    fun normalizeLastInterval(items: MutableList<M12ProMacroEditItem>) {
        if (items.isNotEmpty()) items[items.lastIndex] = items.last().copy(intervalMs = 0)
    }

    /**
     * The duration is raised to MIN_DURATION_MS, rounded to the nearest 10 and capped at the
     * device's duration maximum. Example: 34 becomes 30, and 35 becomes 40.
     */
    fun Int.quantizeDuration(): Int = quantizePositiveTime(
        toCorrectTime = coerceAtLeast(MIN_DURATION_MS),
        maxTimeMinute = DeviceManagement.devFunc.maxMacroDuration
    )

    /**
     * Zero or negative gaps map to 0. Positive gaps round to the nearest 10, so 4 also becomes 0.
     */
    fun Int.quantizeInterval(): Int {
        if (this <= 0) {
            return 0
        }
        return quantizePositiveTime(this, DeviceManagement.devFunc.maxMacroInterval)
    }

    fun quantizePositiveTime(toCorrectTime: Int, maxTimeMinute: Int): Int =
        ((toCorrectTime / 10.0).roundToInt() * 10).coerceAtMost(maxTimeMinute)

    /**
     * Start times are rebuilt as running sums of intervals, and here keyless items still add their
     * interval. The first pair found where the later item starts before the earlier one ends and
     * their keys conflict is returned, or null if there is none. Example: A with interval 100 and
     * duration 200, followed by A, conflicts as (0, 1).
     */
    fun findConflict(items: List<M12ProMacroEditItem>): Pair<Int, Int>? {
        val starts = IntArray(items.size)
        for (index in 1 until items.size) starts[index] = starts[index - 1] + items[index - 1].intervalMs
        for (left in items.indices) {
            val leftKey = items[left].keyCode ?: continue
            val leftEnd = starts[left] + items[left].durationMs
            for (right in left + 1 until items.size) {
                if (starts[right] >= leftEnd) continue
                val rightKey = items[right].keyCode ?: continue
                if (keysConflict(leftKey, rightKey)) return left to right
            }
        }
        return null
    }

    // 相同按键，或 209/210、211/212 这两组成对的按键，不能同时按下
    fun keysConflict(first: Int, second: Int): Boolean {
        return first == second ||
                (first == 209 && second == 210) ||
                (first == 210 && second == 209) ||
                (first == 211 && second == 212) ||
                (first == 212 && second == 211)
    }

    /**
     * Ids start at 1 and only increase, so items keep distinct ids across edits within this view
     * model.
     */
    fun nextId(): Long = nextItemId++

    fun emitEffect(effect: M12ProMacroEffect) {
        effectChannel.trySend(effect)
    }

    private companion object {
        const val TAG = "VmM12ProMacro"
        /**
         * Used as the default gap for inserted items and for the first recorded link.
         */
        const val STABLE_INTERVAL_MS = 500
        const val DEFAULT_DURATION_MS = 200
        /**
         * This is the lowest duration that quantizeDuration produces and that the time editor
         * accepts.
         */
        const val MIN_DURATION_MS = 30
    }

    override fun onCleared() {
        // Unsubscribing here keeps reports from launching into viewModelScope once it is
        // cancelled.
        removeInputReportListener?.invoke()
        removeInputReportListener = null
        super.onCleared()
    }
}

/**
 * These key codes are removed from the selectable list before the picker or recorder sees it.
 */
val M12_PRO_MACRO_TEMPORARILY_DISABLED_KEYS = setOf(173, 174)

/**
 * Each axis counts as deflected only at a magnitude of 12000 or more, and positive y maps to
 * direction -1. The two directions pick one of eight codes, and a centred stick gives null.
 * Example: x=15000, y=-13000 gives (1, 1), which is 232 when secondary and 248 otherwise.
 */
fun resolveM12ProMacroJoystickDirection(x: Int, y: Int, secondary: Boolean): Int? {
    val xDir = when {
        x <= -12000 -> -1
        x >= 12000 -> 1
        else -> 0
    }
    val yDir = when {
        y >= 12000 -> -1
        y <= -12000 -> 1
        else -> 0
    }
    return if (secondary) {
        when (xDir to yDir) {
            0 to -1 -> 227
            1 to -1 -> 230
            1 to 0 -> 226
            1 to 1 -> 232
            0 to 1 -> 228
            -1 to 1 -> 231
            -1 to 0 -> 225
            -1 to -1 -> 229
            else -> null
        }
    } else {
        when (xDir to yDir) {
            0 to -1 -> 243
            1 to -1 -> 246
            1 to 0 -> 242
            1 to 1 -> 248
            0 to 1 -> 244
            -1 to 1 -> 247
            -1 to 0 -> 241
            -1 to -1 -> 245
            else -> null
        }
    }
}

/**
 * The order of the input is kept, and only the disabled codes are removed.
 */
fun filterM12ProMacroSelectableKeys(keyCodes: List<Int>): List<Int> {
    return keyCodes.filter { it !in M12_PRO_MACRO_TEMPORARILY_DISABLED_KEYS }
}
