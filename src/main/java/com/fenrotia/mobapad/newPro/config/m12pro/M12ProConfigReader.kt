/*
 * Reads the controller's current settings one command at a time through M12ProConfigApi and copies
 * each reply into the DevConfig passed in. readCurrentConfig runs the optional vibration, lighting
 * and macro reads, then always reads button mapping and finally the screen-on charging voltage,
 * pausing intervalMs between commands once one has been sent. The first failing step stops the
 * flow and becomes a labelled M12ProConfigFlowResult.Failure through failure(). Each read method
 * changes the config as it succeeds, so steps that finished before a failure keep their values.
 */
package com.fenrotia.mobapad.newPro.config.m12pro

import com.quavetro.platform.kr.model.MultiKeyMapping
import com.quavetro.platform.kr.model.MultiMappingType
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.config.key.KeyInfosM12Pro
import com.fenrotia.mobapad.newPro.utils.KLog2
import kotlinx.coroutines.delay

private const val TAG = "M12ProConfigReader"

/**
 * M12-Pro 读取设备当前配置。
 *
 * 读取顺序：
 * 1. 按入参开关读取震动、灯光、宏（关闭项跳过读取）；
 * 2. 再读取按键映射；
 * 3. 最后读取亮屏充电起始电压。
 */
object M12ProConfigReader {
    /**
     * readMappingAndSr is only passed on to readMacros, where it selects the macro target keys and
     * how key bitmaps decode; the mapping read itself runs whatever its value.
     */
    suspend fun readCurrentConfig(
        config: DevConfig,
        readMappingAndSr: Boolean,
        readVibration: Boolean,
        readLighting: Boolean,
        readMacro: Boolean,
        timeoutMs: Long,
        retryCount: Int,
        intervalMs: Long
    ): M12ProConfigFlowResult {
        // These checks throw IllegalArgumentException before any command reaches the device.
        require(timeoutMs > 0) { "M12-Pro 命令超时必须大于 0" }
        require(retryCount >= 0) { "M12-Pro 重试次数不能小于 0" }
        require(intervalMs >= 0) { "M12-Pro 命令间隔不能小于 0" }
        KLog2.i(TAG, "开始读取当前配置: vibration=$readVibration, lighting=$readLighting, macros=$readMacro")

        // Tracks whether a command has gone out, so the first command is not delayed; with all
        // three flags off, the button mapping read starts with no pause.
        var hasSentCommand = false

            // --------------------------------------------------------------------
            // 1. 按用户开启项读取震动、灯光、宏定义
            // --------------------------------------------------------------------
            if (readVibration) {
                delayBeforeNextCommand(hasSentCommand, intervalMs)
                when (val result = readVibration(config, timeoutMs, retryCount)) {
                    is M12ProResult.Success -> hasSentCommand = true
                    is M12ProResult.Failure -> return failure("vibration / 0x06（读取马达震动等级）", result)
                }
            }

            if (readLighting) {
                delayBeforeNextCommand(hasSentCommand, intervalMs)
                when (val result = readLighting(config, timeoutMs, retryCount)) {
                    is M12ProResult.Success -> hasSentCommand = true
                    is M12ProResult.Failure -> return failure("lighting / 0x10（读取 RGB 灯光）", result)
                }
            }

            if (readMacro) {
                delayBeforeNextCommand(hasSentCommand, intervalMs)
                // readMacros also gets intervalMs and pauses after each macro target on its own.
                when (val result = readMacros(config, readMappingAndSr, timeoutMs, retryCount, intervalMs)) {
                    is M12ProResult.Success -> hasSentCommand = true
                    is M12ProResult.Failure -> return failure("macro / 0x0E（读取宏定义）", result)
                }
            }

            // --------------------------------------------------------------------
            // 2. 读取按键映射与充电电压基础配置
            // --------------------------------------------------------------------
            delayBeforeNextCommand(hasSentCommand, intervalMs)
            // Runs whatever the flags are; a failure here means the charging voltage is never
            // read.
            when (val result = readButtonMapping(config, timeoutMs, retryCount)) {
                is M12ProResult.Success -> Unit
                is M12ProResult.Failure -> return failure("buttonMapping / 0x02（读取按键映射）", result)
            }

            // Passes true because the mapping command was just sent, so with a positive interval
            // the pause before 0x20 always happens.
            delayBeforeNextCommand(true, intervalMs)
            when (val result = readScreenOnChargingVoltage(config, timeoutMs, retryCount)) {
                is M12ProResult.Success -> Unit
                is M12ProResult.Failure -> return failure("screenOnChargingVoltage / 0x20（读取亮屏充电起始电压）", result)
            }

        KLog2.i(TAG, "M12-Pro 当前配置读取完成")
        return M12ProConfigFlowResult.Success
    }

    /** 只读取灯光配置的精简读取流程。 */
    suspend fun readLightingSnapshot(config: DevConfig, timeoutMs: Long, retryCount: Int): M12ProConfigFlowResult {
        // Only one command is sent, so there is no interval to check here.
        require(timeoutMs > 0) { "M12-Pro 命令超时必须大于 0" }
        require(retryCount >= 0) { "M12-Pro 重试次数不能小于 0" }
        return when (val result = readLighting(config, timeoutMs, retryCount)) {
            is M12ProResult.Success -> M12ProConfigFlowResult.Success
            is M12ProResult.Failure -> failure("lighting / 0x10（读取 RGB 灯光）", result)
        }
    }

    /**
     * Pairs each M12_PRO_MAPPING_SLOTS entry by position with the returned values; zip stops at
     * the shorter list. It then merges the result into multiMapping and buttonRemap, changing only
     * keys that were read.
     */
    suspend fun readButtonMapping(config: DevConfig, timeoutMs: Long, retryCount: Int): M12ProResult<Unit> {
        return when (val result = M12ProConfigApi.getButtonMapping(timeoutMs = timeoutMs, retries = retryCount)) {
            is M12ProResult.Success -> {
                // 跳过 17、18 号槽位及 App 忽略的 SR/SL 键
                val slotMapping = M12_PRO_MAPPING_SLOTS
                    .zip(result.value)
                    .filterNot { (originalKey, _) ->
                        originalKey == 17 ||
                                originalKey == 18 ||
                                KeyInfosM12Pro.isAppIgnoredSrSlKey(originalKey)
                    }
                    .associate { (originalKey, function) ->
                        originalKey to resolveM12ProReadMapping(originalKey, function)
                    }

                // Creating an empty MultiMapping lets the code below read and assign
                // multiKeyMapping without a null check.
                if (config.multiMapping == null) {
                    config.multiMapping = DevConfig.MultiMapping()
                }
                // The copy holds the same MultiKeyMapping objects, so the edits in forEach change
                // the config's entries in place.
                val multiMappings = config.multiMapping.multiKeyMapping.orEmpty().toMutableList()
                multiMappings.forEach { multiMapping ->
                    val mappedKey = slotMapping[multiMapping.originalKey] ?: return@forEach
                    // Replaces the entry's whole list with one type-0 mapping to the key that was
                    // read, dropping any earlier entries; keys with no value read stay unchanged.
                    multiMapping.list = mutableListOf(
                        MultiMappingType().apply {
                            type = 0
                            keyNum = 1
                            mappingKey = mutableListOf(mappedKey)
                        }
                    )
                    multiMapping.typeNum = 1
                }
                // Slots read but missing from the config are appended as new single mappings; for
                // example, existing entries 1 and 2 with slots 1, 2 and 3 read give two
                // overwritten entries and one new entry for 3.
                val syncedOriginalKeys = multiMappings.map { it.originalKey }.toSet()
                slotMapping.forEach { (originalKey, mappedKey) ->
                    if (originalKey !in syncedOriginalKeys) {
                        multiMappings += MultiKeyMapping().apply {
                            this.originalKey = originalKey
                            typeNum = 1
                            list = mutableListOf(
                                MultiMappingType().apply {
                                    type = 0
                                    keyNum = 1
                                    mappingKey = mutableListOf(mappedKey)
                                }
                            )
                        }
                    }
                }
                config.multiMapping.multiKeyMapping = ArrayList(multiMappings)

                // 同步 ButtonRemap：按 beforeList 查找读取到的映射，未读取到的按键保持原值。
                config.buttonRemap?.let { buttonRemap ->
                    val beforeList = buttonRemap.beforeList
                    // afterList is rebuilt in beforeList order; beforeList [5, 17] with slot 5
                    // read as 7 gives [7, 17], because slot 17 is filtered out and keeps its own
                    // value.
                    if (beforeList != null) {
                        buttonRemap.afterList = ArrayList(
                            beforeList.map { originalKey -> slotMapping[originalKey] ?: originalKey }
                        )
                    }
                }

                KLog2.i(
                    TAG,
                    "0x02 读取成功并写入 DevConfig.multiMapping: values=${result.value.map {
                        M12ProConfigProtocol.describeFunctionButton(
                            it.toInt()
                        )
                    }}"
                )
                KLog2.i(
                    TAG,
                    "0x02 读取按键映射解析: [${multiMappings.joinToString(", ") { mapping ->
                        val mappedKey = mapping.list?.firstOrNull()?.mappingKey?.firstOrNull() ?: mapping.originalKey
                        "${KeyInfosM12Pro.getDebugText(mapping.originalKey)} -> ${KeyInfosM12Pro.getDebugText(mappedKey)}"
                    }}]"
                )
                M12ProResult.Success(Unit)
            }

            is M12ProResult.Failure -> result
        }
    }

    /**
     * Turns the device's vibration level into a UI strength through
     * M12_PRO_VIBRATION_UI_STRENGTH_BY_LEVEL.
     */
    suspend fun readVibration(config: DevConfig, timeoutMs: Long, retryCount: Int): M12ProResult<Unit> {
        return when (val result = M12ProConfigApi.getVibrationLevel(timeoutMs = timeoutMs, retries = retryCount)) {
            is M12ProResult.Success -> {
                // A level outside the table's indices returns Malformed and leaves the config
                // unchanged, so the array lookup below cannot go out of bounds.
                if (result.value !in M12_PRO_VIBRATION_UI_STRENGTH_BY_LEVEL.indices) {
                    return M12ProResult.Malformed("M12-Pro 0x06 返回非法震动等级: ${result.value}")
                }
                val uiStrength = M12_PRO_VIBRATION_UI_STRENGTH_BY_LEVEL[result.value]
                config.sixAxisAndVibration.apply {
                    // Both motors get the same strength because the device reports a single level.
                    motor1 = uiStrength
                    motor2 = uiStrength
                }
                KLog2.i(TAG, "0x06 读取成功并写入震动配置: level=${result.value}, ui=$uiStrength")
                M12ProResult.Success(Unit)
            }

            is M12ProResult.Failure -> result
        }
    }

    suspend fun readLighting(config: DevConfig, timeoutMs: Long, retryCount: Int): M12ProResult<Unit> {
        val lampLights = config.lampLights
        // Checked before the command is sent, so nothing is read when there is no lamp entry to
        // hold the result.
        if (lampLights.isNullOrEmpty()) {
            return M12ProResult.Malformed("M12-Pro DevConfig.lampLights 为空，无法保存 0x10 读取结果")
        }
        return when (val result = M12ProConfigApi.getLighting(timeoutMs = timeoutMs, retries = retryCount)) {
            is M12ProResult.Success -> {
                // Only the first lamp entry is updated; any others are left as they were.
                val lampLight = lampLights[0]
                lampLight.apply {
                    lightMode = result.value.mode
                    R = result.value.red
                    G = result.value.green
                    B = result.value.blue
                    // Brightness goes through firmwareBrightnessToUi, while mode, colour and speed
                    // are stored as received.
                    brightness = firmwareBrightnessToUi(result.value.brightness)
                    breathSpeed = result.value.speed
                }
                KLog2.i(
                    TAG,
                    "0x10 读取成功并写入灯光配置: firmwareValue=${result.value}, uiBrightness=${lampLight.brightness}"
                )
                M12ProResult.Success(Unit)
            }

            is M12ProResult.Failure -> result
        }
    }

    /**
     * Reads the complete macro definition for each target key and decodes it into that target's
     * macro in the config. It stops at the first missing macro or failed read, leaving earlier
     * targets already updated.
     */
    suspend fun readMacros(
        config: DevConfig,
        readMapping: Boolean,
        timeoutMs: Long,
        retryCount: Int,
        intervalMs: Long
    ): M12ProResult<Unit> {
        val macros = config.macroDatas.macroKeyList.orEmpty()
        // Fails before any command is sent when there are no macro entries to decode into.
        if (macros.isEmpty()) {
            return M12ProResult.Malformed("M12-Pro macroKeyList 为空，无法保存宏读取结果")
        }
        // The target key set depends on readMapping, so the same flag must also drive the bitmap
        // decoding below.
        M12ProMacroCodec.targetKeys(readMapping).forEach { targetKey ->
            val targetKeyInt = targetKey.toInt()
            val macro = M12ProMacroCodec.macroForTarget(config, targetKeyInt)
                ?: return M12ProResult.Malformed("M12-Pro 缺少目标宏配置: target=$targetKeyInt")
            val macroDefinitionResult = M12ProConfigApi.getCompleteMacroDefinition(
                targetKeyInt,
                0,
                timeoutMs,
                retryCount
            )
            when (macroDefinitionResult) {
                is M12ProResult.Success -> {
                    val macroDefinition = macroDefinitionResult.value
                    // decodeMacro gets the whole macro list as well as the target macro.
                    M12ProMacroCodec.decodeMacro(macroDefinition.actions, macro, macros, readMapping)
                    val macroFlowDebug = if (macroDefinition.actions.isEmpty()) {
                        "[空宏 / 无动作]"
                    } else {
                        macroDefinition.actions.mapIndexed { stepIndex, action ->
                            val stepKeys = M12ProMacroCodec.keysFromBitmap(action.keyBitmap, readMapping)
                            // A step with no keys pressed in its bitmap is logged as a release.
                            val keyText = if (stepKeys.isEmpty()) {
                                "松开"
                            } else {
                                stepKeys.joinToString("+") { KeyInfosM12Pro.getDebugText(it) }
                            }
                            "${stepIndex + 1}: $keyText(${action.interval10Ms * 10}ms)"
                        }.joinToString(", ")
                    }
                    KLog2.i(
                        TAG,
                        "0x0E 读取宏定义成功: target=${KeyInfosM12Pro.getDebugText(targetKeyInt)}, " +
                                "actions=${macroDefinition.actions.size}, detail=[$macroFlowDebug]"
                    )
                    // The pause also follows the last target, before control goes back to the
                    // caller.
                    if (intervalMs > 0) delay(intervalMs)
                }

                is M12ProResult.Failure -> return macroDefinitionResult
            }
        }
        return M12ProResult.Success(Unit)
    }

    suspend fun readScreenOnChargingVoltage(config: DevConfig, timeoutMs: Long, retryCount: Int): M12ProResult<Unit> {
        return when (val result =
            M12ProConfigApi.getScreenOnChargingVoltage(timeoutMs = timeoutMs, retries = retryCount)) {
            is M12ProResult.Success -> {
                // The value is stored as received, with no conversion or range check.
                config.sixAxisAndVibration.screenOnChargingVoltage = result.value
                KLog2.i(TAG, "0x20 读取成功并写入 screenOnChargingVoltage: value=${result.value}")
                M12ProResult.Success(Unit)
            }

            is M12ProResult.Failure -> result
        }
    }

    suspend fun delayBeforeNextCommand(hasSentCommand: Boolean, intervalMs: Long) {
        // Suspends only after an earlier command and only for a positive interval; with intervalMs
        // 0 it returns at once.
        if (hasSentCommand && intervalMs > 0) delay(intervalMs)
    }

    /**
     * Logs the step label with the reason and wraps both, so callers can see which command stopped
     * the flow.
     */
    fun failure(step: String, failure: M12ProResult.Failure): M12ProConfigFlowResult.Failure {
        KLog2.e(TAG, "M12-Pro 读取失败并终止: step=$step, reason=$failure")
        return M12ProConfigFlowResult.Failure(step, failure)
    }
}
