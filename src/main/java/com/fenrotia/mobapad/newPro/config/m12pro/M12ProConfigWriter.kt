/*
 * Turns a DevConfig into M12-Pro device commands and sends each one through M12ProConfigApi. The
 * single-setting entry points for vibration and lighting check their arguments and convert the
 * low-level M12ProResult into an M12ProConfigFlowResult. writeFullConfigAndSave chains the
 * optional motor, lighting and macro steps, then button mapping, screen-on charging voltage and
 * save, and stops at the first failure. Consecutive commands are spaced by commandIntervalMs
 * through delayBeforeNextCommand. Every failure goes through failure(), which logs the step label
 * and keeps the original failure as the reason.
 */
package com.fenrotia.mobapad.newPro.config.m12pro

import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.config.key.KeyInfosM12Pro
import com.fenrotia.mobapad.newPro.utils.KLog2
import kotlinx.coroutines.delay

/**
 * M12-Pro 模块化配置写入编排器。
 */
object M12ProConfigWriter {

    /**
     * Validates timeout and retries before anything is sent. A bad value makes require throw
     * IllegalArgumentException instead of returning a Failure. The defaults are 15000 ms and 2
     * retries.
     */
    suspend fun writeVibration(
        config: DevConfig,
        useFirstMotor: Boolean,
        timeoutMs: Long = 15_000L,
        retries: Int = 2,
    ): M12ProConfigFlowResult {
        require(timeoutMs > 0) { "M12-Pro 命令超时必须大于 0" }
        require(retries >= 0) { "M12-Pro 重试次数不能小于 0" }
        return when (val result = writeVibrationConfig(config, useFirstMotor, timeoutMs, retries)) {
            is M12ProResult.Success -> M12ProConfigFlowResult.Success
            is M12ProResult.Failure -> failure("vibration / 0x05（设置马达震动等级）", result)
        }
    }

    suspend fun writeLighting(
        config: DevConfig,
        timeoutMs: Long = 15_000L,
        retries: Int = 2,
    ): M12ProConfigFlowResult {
        require(timeoutMs > 0) { "M12-Pro 命令超时必须大于 0" }
        require(retries >= 0) { "M12-Pro 重试次数不能小于 0" }
        return when (val result = writeLightingConfig(config, timeoutMs, retries)) {
            is M12ProResult.Success -> M12ProConfigFlowResult.Success
            is M12ProResult.Failure -> failure("lighting / 0x0F（设置 RGB 灯光）", result)
        }
    }

    /**
     * Sends commands in a fixed order: motor, lighting and macros when their flags are set, then
     * button mapping, charging voltage and save. The first Failure returns at once, so steps
     * already sent stay on the device and nothing is saved.
     */
    suspend fun writeFullConfigAndSave(
        config: DevConfig,
        useFirstMotor: Boolean,
        includeMotor: Boolean,
        includeLighting: Boolean,
        includeMacro: Boolean,
        timeoutMs: Long,
        retries: Int,
        commandIntervalMs: Long,
    ): M12ProConfigFlowResult {
        require(timeoutMs > 0) { "M12-Pro 命令超时必须大于 0" }
        require(retries >= 0) { "M12-Pro 重试次数不能小于 0" }
        require(commandIntervalMs >= 0) { "M12-Pro 命令间隔不能小于 0" }
        // Keeps the first command from waiting. For example, with only includeMacro set, the macro
        // frames go out with no leading delay.
        var hasExecutedCommand = false
        KLog2.i(
            "M12ProConfigWriter",
            "开始写入完整配置: vibration=$includeMotor, lighting=$includeLighting, macros=$includeMacro",
        )
        if (includeMotor) {
            delayBeforeNextCommand(hasExecutedCommand, commandIntervalMs)
            hasExecutedCommand = true
            when (val result = writeVibrationConfig(config, useFirstMotor, timeoutMs, retries)) {
                is M12ProResult.Success -> Unit
                is M12ProResult.Failure -> return failure("vibration / 0x05（设置马达震动等级）", result)
            }
        }

        if (includeLighting) {
            delayBeforeNextCommand(hasExecutedCommand, commandIntervalMs)
            hasExecutedCommand = true
            when (val result = writeLightingConfig(config, timeoutMs, retries)) {
                is M12ProResult.Success -> Unit
                is M12ProResult.Failure -> return failure("lighting / 0x0F（设置 RGB 灯光）", result)
            }
        }

        if (includeMacro) {
            delayBeforeNextCommand(hasExecutedCommand, commandIntervalMs)
            hasExecutedCommand = true
            when (val result = writeMacros(config, useFirstMotor, timeoutMs, retries, commandIntervalMs)) {
                is M12ProResult.Success -> Unit
                is M12ProResult.Failure -> return failure("macro / 0x0D（设置宏定义）", result)
            }
        }

        // Button mapping is always written, whatever the include flags are. It gets no leading
        // delay when none of the optional steps ran.
        delayBeforeNextCommand(hasExecutedCommand, commandIntervalMs)
        when (val result = writeButtonMapping(config, timeoutMs, retries)) {
            is M12ProResult.Success -> Unit
            is M12ProResult.Failure -> return failure("buttonMapping / 0x01（设置按键映射）", result)
        }

        // Passes true because button mapping has just been sent.
        delayBeforeNextCommand(true, commandIntervalMs)
        when (val result = writeScreenOnChargingVoltage(config, timeoutMs, retries)) {
            is M12ProResult.Success -> Unit
            is M12ProResult.Failure ->
                return failure("screenOnChargingVoltage / 0x1F（设置亮屏充电起始电压）", result)
        }

        delayBeforeNextCommand(true, commandIntervalMs)
        // Save receives only the timeout and none of the caller's retry count.
        return when (val result = save(timeoutMs)) {
            is M12ProResult.Success -> {
                KLog2.i("M12ProConfigWriter", "M12-Pro 完整配置写入并保存成功")
                M12ProConfigFlowResult.Success
            }
            is M12ProResult.Failure -> failure("save / 0x09（保存配置到设备）", result)
        }
    }

    /**
     * Builds the 0x01 values from the config and logs them in two forms: the raw protocol buttons,
     * and each slot mapped to its config key. It then sends them in one call.
     */
    suspend fun writeButtonMapping(
        config: DevConfig,
        timeoutMs: Long,
        retries: Int,
    ): M12ProResult<Unit> {
        val values = buildM12ProButtonMappingValues(config)
        M12ProConfigProtocol.run {
            KLog2.i(
                "M12ProConfigWriter",
                "0x01 从 DevConfig 生成写入值: values=${values.map { describeFunctionButton(it) }}",
            )
        }
        // zip pairs each slot with the value at the same position and stops at the shorter list,
        // so the log shows only the matched pairs.
        KLog2.i(
            "M12ProConfigWriter",
            "0x01 写入按键映射解析: [" +
                M12_PRO_MAPPING_SLOTS.zip(values).joinToString(", ") { (slot, value) ->
                    val configKey = M12ProConfigProtocol.protocolButtonToConfigKey(value)
                    KeyInfosM12Pro.getDebugText(slot) + " -> " + KeyInfosM12Pro.getDebugText(configKey)
                } + "]",
        )
        return M12ProConfigApi.setButtonMapping(values, timeoutMs, retries)
    }

    suspend fun writeScreenOnChargingVoltage(
        config: DevConfig,
        timeoutMs: Long,
        retries: Int,
    ): M12ProResult<Unit> {
        val value = config.sixAxisAndVibration.screenOnChargingVoltage
        KLog2.i(
            "M12ProConfigWriter",
            "0x1F 从 screenOnChargingVoltage 生成写入值: value=$value",
        )
        return M12ProConfigApi.setScreenOnChargingVoltage(value, timeoutMs, retries)
    }

    /**
     * Writes one 0x0D definition per target key for the chosen motor. Each target may need several
     * frames.
     */
    suspend fun writeMacros(
        config: DevConfig,
        useFirstMotor: Boolean,
        timeoutMs: Long,
        retries: Int,
        commandIntervalMs: Long,
    ): M12ProResult<Unit> {
        // A null list is treated as empty and reported as Malformed before any frame is sent.
        val macroList = config.macroDatas.macroKeyList.orEmpty()
        if (macroList.isEmpty()) {
            return M12ProResult.Malformed("M12-Pro macroKeyList 为空，无法生成宏写入值")
        }

        // A target with no macro aborts with Malformed. Targets written earlier in this loop stay
        // written.
        M12ProMacroCodec.targetKeys(useFirstMotor).forEach { targetKey ->
            val macro = M12ProMacroCodec.macroForTarget(config, targetKey)
                ?: return M12ProResult.Malformed("M12-Pro 缺少目标宏配置: target=$targetKey")
            val actions = M12ProMacroCodec.encodeMacro(macro, macroList, useFirstMotor)
            val detail = if (actions.isEmpty()) {
                "[空宏 / 无动作]"
            } else {
                // Lists each action's position, held keys and duration. interval10Ms is in 10 ms
                // units, so 25 is shown as 250ms. An empty key bitmap is shown as a release.
                actions.mapIndexed { index, action ->
                    val keys = M12ProMacroCodec.keysFromBitmap(action.keyBitmap, useFirstMotor)
                    val keyText = if (keys.isEmpty()) {
                        "松开"
                    } else {
                        keys.joinToString("+") { KeyInfosM12Pro.getDebugText(it) }
                    }
                    "${index + 1}: $keyText(${action.interval10Ms * 10}ms)"
                }.joinToString(", ")
            }
            KLog2.i(
                "M12ProConfigWriter",
                "0x0D 开始写入宏定义: target=${KeyInfosM12Pro.getDebugText(targetKey)}, actions=${actions.size}, " +
                    "detail=[$detail]",
            )
            // Every frame carries the total action count, so it must fit in one byte (at most
            // 255). This is checked after logging and before any frame for this target is sent.
            if (actions.size > 0xFF) {
                return M12ProResult.Malformed(
                    "M12-Pro 宏动作总数超过 uint8: target=$targetKey, count=${actions.size}",
                )
            }

            // 每帧最多 30 个动作；空宏也需写入一帧
            val actionChunks = if (actions.isEmpty()) listOf(emptyList()) else actions.chunked(30)
            // With 65 actions this sends three frames: 30 actions at offset 0, 30 at offset 30 and
            // 5 at offset 60, each carrying the total of 65. The delay also follows the last
            // frame, so in the full flow the next step waits twice.
            actionChunks.forEachIndexed { index, chunk ->
                val definition = M12ProMacroDefinition(targetKey, actions.size, index * 30, chunk)
                val result = M12ProConfigApi.setMacroDefinition(definition, timeoutMs, retries)
                // A failed frame returns at once and skips the remaining frames and targets.
                if (result is M12ProResult.Failure) return result
                if (commandIntervalMs > 0) delay(commandIntervalMs)
            }
            KLog2.i(
                "M12ProConfigWriter",
                "0x0D 写入宏定义成功: target=${KeyInfosM12Pro.getDebugText(targetKey)}, actions=${actions.size}",
            )
        }
        return M12ProResult.Success(Unit)
    }

    /**
     * Picks motor1 or motor2 from the config based on useFirstMotor. It sends a level index into
     * M12_PRO_VIBRATION_UI_STRENGTH_BY_LEVEL, not the UI strength itself.
     */
    suspend fun writeVibrationConfig(
        config: DevConfig,
        useFirstMotor: Boolean,
        timeoutMs: Long,
        retries: Int,
    ): M12ProResult<Unit> {
        val uiStrength = if (useFirstMotor) {
            config.sixAxisAndVibration.motor1
        } else {
            config.sixAxisAndVibration.motor2
        }
        // 取第一个不低于 UI 强度的档位，超出范围时取最高档
        val index = M12_PRO_VIBRATION_UI_STRENGTH_BY_LEVEL.indexOfFirst { uiStrength <= it }
        val level = if (index < 0) M12_PRO_VIBRATION_UI_STRENGTH_BY_LEVEL.lastIndex else index
        KLog2.i("M12ProConfigWriter", "0x05 从震动配置生成写入值: ui=$uiStrength, level=$level")
        return M12ProConfigApi.setVibrationLevel(level, timeoutMs, retries)
    }

    /**
     * Only the first lampLights entry is used. A null or empty list returns Malformed without
     * sending anything.
     */
    suspend fun writeLightingConfig(
        config: DevConfig,
        timeoutMs: Long,
        retries: Int,
    ): M12ProResult<Unit> {
        val lampLights = config.lampLights
        if (lampLights.isNullOrEmpty()) {
            return M12ProResult.Malformed("M12-Pro DevConfig.lampLights 为空，无法生成 0x0F 写入值")
        }
        // Only brightness is converted, through uiBrightnessToFirmware. Mode, colour and breath
        // speed are passed through unchanged.
        val firmwareBrightness = uiBrightnessToFirmware(lampLights[0].brightness)
        val light = lampLights[0]
        val lighting = M12ProLighting(
            light.lightMode,
            light.R,
            light.G,
            light.B,
            firmwareBrightness,
            light.breathSpeed,
        )
        KLog2.i(
            "M12ProConfigWriter",
            "0x0F 从灯光配置生成写入值: uiBrightness=${lampLights[0].brightness}, firmwareBrightness=" +
                "$firmwareBrightness, value=$lighting",
        )
        return M12ProConfigApi.setLighting(lighting, timeoutMs, retries)
    }

    suspend fun save(timeoutMs: Long): M12ProResult<Unit> = M12ProConfigApi.saveConfig(timeoutMs)

    /**
     * Waits only when a command has already gone out and the interval is positive. A zero interval
     * sends commands back to back.
     */
    suspend fun delayBeforeNextCommand(
        hasExecutedCommand: Boolean,
        commandIntervalMs: Long,
    ) {
        if (hasExecutedCommand && commandIntervalMs > 0) {
            delay(commandIntervalMs)
        }
    }

    /**
     * Logs at error level and wraps the step label together with the original failure.
     */
    fun failure(
        step: String,
        failure: M12ProResult.Failure,
    ): M12ProConfigFlowResult.Failure {
        KLog2.e("M12ProConfigWriter", "M12-Pro 写入失败并终止: step=$step, reason=$failure")
        return M12ProConfigFlowResult.Failure(step = step, reason = failure)
    }
}
