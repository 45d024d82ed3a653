/*
 * Wraps each M12-Pro configuration command in a suspend call that checks its arguments, logs the
 * request and runs it through M12ProCommandExecutor. Reads are unwrapped with
 * M12ProConfigProtocol.requirePayload and decoded field by field. Every call goes through
 * M12ProResult, so a bad argument or a bad reply becomes a Malformed value and is not thrown. Each
 * call copies one of the shared command specs with the caller's timeout and retries, so the specs
 * themselves never change. Macros are the exception to one-request-per-call:
 * getCompleteMacroDefinition joins successive 0x0E pages, and formatAnnotatedMacroFrame renders
 * those frames for the log.
 */
package com.fenrotia.mobapad.newPro.config.m12pro

import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.config.devfunc.M12ProLeftDevFunc
import com.fenrotia.mobapad.newPro.config.key.KeyInfosM12Pro
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils

/**
 * Holds one command spec per operation, keyed by command number. Save, restore defaults, test mode
 * and calibration are created with retries = 0. Methods that take a retries argument replace it
 * through copy. saveConfig, restoreDefaults and setControllerTestMode take no retries argument, so
 * their zero is kept.
 */
object M12ProConfigApi {
    val SET_MAPPING = M12ProCommandSpec(1)
    val GET_MAPPING = M12ProCommandSpec(2)
    val SET_STICK = M12ProCommandSpec(3)
    val GET_STICK = M12ProCommandSpec(4)
    val SET_VIBRATION = M12ProCommandSpec(5)
    val GET_VIBRATION = M12ProCommandSpec(6)
    val SET_TURBO = M12ProCommandSpec(7)
    val GET_TURBO = M12ProCommandSpec(8)
    val SAVE = M12ProCommandSpec(9, retries = 0)
    val RESTORE_DEFAULTS = M12ProCommandSpec(10, retries = 0)
    val TEST_MODE = M12ProCommandSpec(11, retries = 0)
    val SET_MACRO = M12ProCommandSpec(13)
    val GET_MACRO = M12ProCommandSpec(14)
    val SET_LIGHTING = M12ProCommandSpec(15)
    val GET_LIGHTING = M12ProCommandSpec(16)
    val GET_BATTERY = M12ProCommandSpec(19)
    val SET_SLEEP = M12ProCommandSpec(20)
    val START_CALIBRATION = M12ProCommandSpec(21, retries = 0)
    val SET_CURVE = M12ProCommandSpec(23)
    /**
     * The length override is set only on this spec, so it travels with GET_CURVE wherever the spec
     * is copied.
     */
    val GET_CURVE = M12ProCommandSpec(24, declaredLengthOverride = 11)
    val SET_MACRO_LOOP = M12ProCommandSpec(25)
    val GET_MACRO_LOOP = M12ProCommandSpec(26)
    val GET_SLEEP = M12ProCommandSpec(27)
    val SET_CHARGING_VOLTAGE = M12ProCommandSpec(28)
    val GET_CHARGING_VOLTAGE = M12ProCommandSpec(29)
    val GET_M_BUTTON_STATUS = M12ProCommandSpec(30)
    val SET_SCREEN_ON_CHARGING_VOLTAGE = M12ProCommandSpec(31)
    val GET_SCREEN_ON_CHARGING_VOLTAGE = M12ProCommandSpec(32)

    suspend fun setButtonMapping(
        values: List<Int>,
        timeoutMs: Long,
        retries: Int
    ): M12ProResult<Unit> {
        // The whole list is checked before anything is sent, so toByteArrayChecked below never
        // trips its require. For example, 26 entries, or any entry of 256, returns Malformed
        // without any device traffic.
        if (values.size != 27 || values.any { it !in 0..0xFF }) {
            return M12ProResult.Malformed("M12-Pro 按键映射必须包含 27 个 uint8 值")
        }
        KLog2.i(
            "M12ProConfigApi",
            "M12-Pro API 设置按键映射: command=0x01（设置按键映射）, values=${values.map { M12ProConfigProtocol.describeFunctionButton(it) }}"
        )
        return M12ProCommandExecutor.execute(
            SET_MAPPING.copy(timeoutMs = timeoutMs, retries = retries),
            values.toByteArrayChecked()
        ).map { }
    }

    suspend fun getButtonMapping(timeoutMs: Long, retries: Int): M12ProResult<List<Int>> {
        // Byte 0 of the payload is dropped, and the rest is padded so that a mapping of at least
        // 21 values comes out as 27. For example, a 24-byte payload gives 23 values, which become
        // 23 + 4 = 27. A 22-byte payload gives 21 values, which become 21 + 6 = 27.
        val result = M12ProCommandExecutor.execute(GET_MAPPING.copy(timeoutMs = timeoutMs, retries = retries))
            .flatMap { response -> M12ProConfigProtocol.requirePayload(response, 0x02, 22) }
            .map { payload ->
                val values = payload.drop(1).map { M12ProConfigProtocol.u8(it) }
                when {
                    // 完整响应：取前 27 个字段。
                    values.size >= 27 -> values.take(27)
                    // 23 字段响应：补齐 L SR、L SL、R SR、R SL 四个字段。
                    values.size >= 23 -> values.take(23) + listOf(0x13, 0x14, 0x15, 0x16)
                    // 更短的响应：取前 21 个字段，再补齐默认值。
                    else -> values.take(21) + listOf(0x01, 0x02, 0x13, 0x14, 0x15, 0x16)
                }
            }
        // `described` is built only for the log line below; the returned value is the undecorated
        // `result`.
        val described = result.map { values ->
            values.map { value ->
                when (value) {
                    0x13 -> "0x13（L SR）"
                    0x14 -> "0x14（L SL）"
                    0x15 -> "0x15（R SR）"
                    0x16 -> "0x16（R SL）"
                    else -> M12ProConfigProtocol.describeFunctionButton(value)
                }
            }
        }
        KLog2.i(
            "M12ProConfigApi",
            "M12-Pro API 读取按键映射: command=0x02（读取按键映射）, result=$described"
        )
        return result
    }

    suspend fun setVibrationLevel(
        level: Int,
        timeoutMs: Long,
        retries: Int
    ): M12ProResult<Unit> {
        // The device takes a 5-byte payload: the level byte followed by four zero bytes.
        if (level !in 0..3) return M12ProResult.Malformed("M12-Pro 震动等级必须位于 0..3")
        KLog2.i("M12ProConfigApi", "M12-Pro API 设置震动: command=0x05（设置马达震动等级）, level=$level")
        return M12ProCommandExecutor.execute(
            SET_VIBRATION.copy(timeoutMs = timeoutMs, retries = retries),
            byteArrayOf(level.toByte(), 0, 0, 0, 0)
        ).map { }
    }

    suspend fun getVibrationLevel(timeoutMs: Long, retries: Int): M12ProResult<Int> {
        // The level is byte 1 of the 0x06 payload, and byte 0 is skipped. Unlike the lighting and
        // screen-on voltage reads, the value is not range-checked here.
        val result = M12ProCommandExecutor.execute(GET_VIBRATION.copy(timeoutMs = timeoutMs, retries = retries))
            .flatMap { response -> M12ProConfigProtocol.requirePayload(response, 0x06, 6) }
            .map { M12ProConfigProtocol.u8(it[1]) }
        KLog2.i("M12ProConfigApi", "M12-Pro API 读取震动: command=0x06（读取马达震动等级）, result=$result")
        return result
    }

    suspend fun saveConfig(timeoutMs: Long): M12ProResult<Unit> {
        KLog2.i("M12ProConfigApi", "M12-Pro API 保存配置: command=0x09（保存配置到设备）")
        // No payload is sent, and SAVE's retries = 0 is kept because only the timeout is replaced.
        return M12ProCommandExecutor.execute(SAVE.copy(timeoutMs = timeoutMs)).map { }
    }

    suspend fun restoreDefaults(timeoutMs: Long = 5_000): M12ProResult<Unit> {
        KLog2.i("M12ProConfigApi", "M12-Pro API 恢复默认: command=0x0A（恢复设备默认设置）")
        // Restore defaults sends a single zero byte as its payload.
        return M12ProCommandExecutor.execute(
            RESTORE_DEFAULTS.copy(timeoutMs = timeoutMs),
            byteArrayOf(0)
        ).map { }
    }

    // 0x0B 不等待应答；之后的输入上报通过 0x0C 回调读取。
    suspend fun setControllerTestMode(enabled: Boolean, timeoutMs: Long = 5_000): M12ProResult<Unit> {
        // The mode is inverted relative to the flag: enabled sends 0 and disabled sends 1.
        val mode = if (enabled) 0 else 1
        KLog2.i(
            "M12ProConfigApi",
            "M12-Pro API 测试模式: command=0x0B（切换控制器测试模式）, mode=$mode（${if (enabled) "ON" else "OFF"}），后续输入读取 0x0C 回调"
        )
        // The result comes from sendWithoutResponse rather than execute, so the call does not wait
        // for a reply frame.
        return M12ProCommandExecutor.sendWithoutResponse(
            TEST_MODE.copy(timeoutMs = timeoutMs),
            byteArrayOf(mode.toByte())
        )
    }

    /**
     * Registers the listener with the executor and returns the function that
     * addInputReportListener gives back, unchanged.
     */
    fun observeInputReports(listener: (M12ProInputReport) -> Unit): () -> Unit = M12ProCommandExecutor.addInputReportListener(listener)

    suspend fun setMacroDefinition(
        macro: M12ProMacroDefinition,
        timeoutMs: Long,
        retries: Int
    ): M12ProResult<Unit> {
        // The requested slots must fit inside the declared total. For example, startSlot 30 with
        // 30 actions needs totalActionCount of at least 60. Each page holds at most 30 actions,
        // and the bitmap and interval must each fit in 16 bits.
        if (macro.targetKey !in 1..4 || macro.totalActionCount !in 0..255 ||
            macro.startSlot !in 0..255 || macro.actions.size !in 0..30 ||
            macro.startSlot + macro.actions.size > macro.totalActionCount ||
            macro.actions.any { it.keyBitmap !in 0..0xFFFF || it.interval10Ms !in 0..0xFFFF }
        ) return M12ProResult.Malformed("M12-Pro 宏定义字段越界")
        // Layout: a 4-byte header (key, total, count in this page, start slot), then 4 bytes per
        // action. Two actions give 4 + 2 × 4 = 12 bytes, with action 1 at offsets 8..11.
        val payload = ByteArray(4 + macro.actions.size * 4)
        payload[0] = macro.targetKey.toByte()
        payload[1] = macro.totalActionCount.toByte()
        payload[2] = macro.actions.size.toByte()
        payload[3] = macro.startSlot.toByte()
        macro.actions.forEachIndexed { index, action ->
            M12ProConfigProtocol.writeUInt16Le(payload, 4 + index * 4, action.keyBitmap)
            M12ProConfigProtocol.writeUInt16Le(payload, 6 + index * 4, action.interval10Ms)
        }
        KLog2.i(
            "M12ProConfigApi",
            "M12-Pro API 设置宏: command=0x0D（设置宏定义）, value=${MyGsonUtils.getInstance().toJson(macro)}"
        )
        return M12ProCommandExecutor.execute(
            SET_MACRO.copy(timeoutMs = timeoutMs, retries = retries),
            payload
        ).map { }
    }

    suspend fun getMacroDefinition(
        targetKey: Int,
        macroSlot: Int,
        timeoutMs: Long,
        retries: Int
    ): M12ProResult<M12ProMacroDefinition> {
        // Range checks mirror the header bytes sent below. Each is truncated to one byte by
        // toByte, so anything above 255 would otherwise wrap.
        if (targetKey !in 1..4 || macroSlot !in 0..255) {
            return M12ProResult.Malformed("M12-Pro 宏读取参数越界: targetKey=$targetKey, startSlot=$macroSlot")
        }
        val response = M12ProCommandExecutor.execute(
            GET_MACRO.copy(timeoutMs = timeoutMs, retries = retries),
            byteArrayOf(targetKey.toByte(), macroSlot.toByte())
        )
        val result = response.flatMap { value -> parseMacroDefinition(value) }
        // The annotated frame is logged whenever the transport succeeds, even if
        // parseMacroDefinition then returns Malformed. In that case the log shows the raw frame,
        // not the parse error.
        if (response is M12ProResult.Success) {
            KLog2.i(
                "M12ProConfigApi",
                "M12-Pro API 读取宏: command=0x0E（读取宏定义）, ${formatAnnotatedMacroFrame(response.value)}"
            )
        } else {
            KLog2.i("M12ProConfigApi", "M12-Pro API 读取宏: command=0x0E（读取宏定义）, result=$result")
        }
        return result
    }

    suspend fun getCompleteMacroDefinition(
        targetKey: Int,
        macroSlot: Int,
        timeoutMs: Long,
        retries: Int
    ): M12ProResult<M12ProMacroDefinition> {
        if (targetKey !in 1..4 || macroSlot !in 0..255) {
            return M12ProResult.Malformed("M12-Pro 宏读取参数越界: targetKey=$targetKey")
        }
        // 首包始终从 slot=0 读取，以获取 totalActionCount。
        val firstResult = getMacroDefinition(targetKey, 0, timeoutMs, retries)
        // A failed first page is returned as is, so no partial macro is produced when slot 0
        // cannot be read.
        if (firstResult !is M12ProResult.Success) return firstResult

        val firstPage = firstResult.value
        val totalActions = firstPage.totalActionCount
        // macroSlot 仅做范围校验，不影响分包逻辑。
        val actionsToRead = totalActions
        // A macro with no actions, or one that fits in the first page, needs no more requests.
        if (actionsToRead == 0 || firstPage.actions.size >= actionsToRead) {
            KLog2.i(
                "M12ProConfigApi",
                "M12-Pro API 读取完整宏(单包完成): command=0x0E, actions=${firstPage.actions.size}"
            )
            return M12ProResult.Success(firstPage)
        }

        val rebuilt = firstPage.actions.toMutableList()
        var nextSlot = firstPage.actions.size
        KLog2.i(
            "M12ProConfigApi",
            "M12-Pro API 0x0E 第1包已读取(count=${rebuilt.size}, total=$totalActions)，尝试逐包请求后续分包(nextSlot=$nextSlot)..."
        )

        // 后续分包读取失败或起始 slot 不符时，返回已读取的动作。
        val nextResult = if (nextSlot < totalActions) {
            // Follow-up pages use retries = 1 whatever the caller passed; only the first page uses
            // the caller's retries.
            getMacroDefinition(targetKey, nextSlot, timeoutMs, retries = 1)
        } else {
            null
        }
        var remainingNextResult = nextResult
        // Each pass appends one page and asks for the next slot until the declared total is
        // reached. For example, with total 70: slot 0 returns 30 actions, slot 30 returns 30, slot
        // 60 returns 10, and the loop ends at 70.
        while (remainingNextResult != null) {
            if (remainingNextResult !is M12ProResult.Success) {
                KLog2.w(
                    "M12ProConfigApi",
                    "M12-Pro 固件 0x0E 未能读取到后续分包(slot=$nextSlot)，容错降级返回已读取的 ${rebuilt.size} 个动作"
                )
                break
            }
            val nextPage = remainingNextResult.value
            // An empty page is treated as a stop as well, because appending it would leave
            // nextSlot unchanged and the same slot would be requested forever.
            if (nextPage.startSlot != nextSlot || nextPage.actions.isEmpty()) {
                KLog2.w(
                    "M12ProConfigApi",
                    "M12-Pro 固件 0x0E 返回分包起始 slot 未按预期递增: expectedSlot=$nextSlot, actualSlot=${nextPage.startSlot}。" +
                        "固件可能不支持分包读取，容错降级返回已读取的 ${rebuilt.size} 个动作"
                )
                break
            }
            rebuilt += nextPage.actions
            nextSlot += nextPage.actions.size
            KLog2.i(
                "M12ProConfigApi",
                "M12-Pro API 0x0E 成功读取后续分包: slot=${nextPage.startSlot}, count=${nextPage.actions.size}, 已累计=${rebuilt.size}/$totalActions"
            )
            remainingNextResult = if (nextSlot < totalActions) {
                getMacroDefinition(targetKey, nextSlot, timeoutMs, retries = 1)
            } else {
                null
            }
        }

        // totalActionCount is set to the number of actions actually collected, not the declared
        // total. After an early stop it can be smaller than what the device reported.
        val completePage = M12ProMacroDefinition(
            targetKey = firstPage.targetKey,
            totalActionCount = rebuilt.size,
            startSlot = 0,
            actions = rebuilt
        )
        KLog2.i(
            "M12ProConfigApi",
            "M12-Pro API 读取完整宏最终结果: command=0x0E, totalDeclared=$totalActions, actualLoaded=${rebuilt.size}"
        )
        return M12ProResult.Success(completePage)
    }

    suspend fun setLighting(
        lighting: M12ProLighting,
        timeoutMs: Long,
        retries: Int
    ): M12ProResult<Unit> {
        // The list order is the wire order, and it differs from the field order checked below:
        // mode, brightness, R, G, B, speed.
        val values = listOf(
            lighting.mode, lighting.brightness, lighting.red, lighting.green,
            lighting.blue, lighting.speed
        )
        if (lighting.mode !in 0..3 ||
            lighting.brightness !in 0..100 ||
            lighting.speed !in 0..100 ||
            lighting.red !in 0..255 ||
            lighting.green !in 0..255 ||
            lighting.blue !in 0..255
        ) {
            return M12ProResult.Malformed("M12-Pro 0x0F 灯光字段越界: mode=0..3, brightness/speed=0..100, RGB=0..255")
        }
        KLog2.i(
            "M12ProConfigApi",
            "M12-Pro API 设置灯光: command=0x0F（设置 RGB 灯光）, " +
                "absolute[9]=mode=${lighting.mode}, " +
                "[10]=brightness=${lighting.brightness}, " +
                "[11]=R=${lighting.red}, [12]=G=${lighting.green}, [13]=B=${lighting.blue}, " +
                "[14]=speed=${lighting.speed}"
        )
        return M12ProCommandExecutor.execute(
            SET_LIGHTING.copy(timeoutMs = timeoutMs, retries = retries),
            values.toByteArrayChecked()
        ).map { }
    }

    suspend fun getLighting(timeoutMs: Long, retries: Int): M12ProResult<M12ProLighting> {
        // The six fields are payload bytes 1..6, with byte 0 skipped. Mode, brightness and speed
        // are range-checked after decoding, so a mode of 4 becomes Malformed rather than a Success
        // holding bad data.
        val result = M12ProCommandExecutor.execute(GET_LIGHTING.copy(timeoutMs = timeoutMs, retries = retries))
            .flatMap { response -> M12ProConfigProtocol.requirePayload(response, 0x10, 7) }
            .map { payload ->
                M12ProLighting(
                    mode = M12ProConfigProtocol.u8(payload[1]),
                    brightness = M12ProConfigProtocol.u8(payload[2]),
                    red = M12ProConfigProtocol.u8(payload[3]),
                    green = M12ProConfigProtocol.u8(payload[4]),
                    blue = M12ProConfigProtocol.u8(payload[5]),
                    speed = M12ProConfigProtocol.u8(payload[6])
                )
            }
            .flatMap { lighting ->
                if (lighting.mode in 0..3 && lighting.brightness in 0..100 && lighting.speed in 0..100) {
                    M12ProResult.Success(lighting)
                } else {
                    M12ProResult.Malformed("M12-Pro 0x10 返回字段越界: $lighting；V1.2 要求 mode=0..3、brightness/speed=0..100")
                }
            }
        KLog2.i(
            "M12ProConfigApi",
            "M12-Pro API 读取灯光: command=0x10（读取 RGB 灯光）, layout=[9 mode, 10 brightness, 11 R, 12 G, 13 B, 14 speed], result=$result"
        )
        return result
    }

    suspend fun getBatteryLevel(timeoutMs: Long = 5_000, retries: Int = 2): M12ProResult<Int> {
        // The defaults (5 s, 2 retries) let callers poll the battery without arguments. The
        // percentage is byte 1 of the 0x13 payload and is not range-checked.
        val result = M12ProCommandExecutor.execute(GET_BATTERY.copy(timeoutMs = timeoutMs, retries = retries))
            .flatMap { response -> M12ProConfigProtocol.requirePayload(response, 0x13, 2) }
            .map { M12ProConfigProtocol.u8(it[1]) }
        KLog2.i("M12ProConfigApi", "M12-Pro API 读取电量: command=0x13（读取电量百分比）, result=$result")
        return result
    }

    suspend fun setScreenOnChargingVoltage(
        level: Int,
        timeoutMs: Long,
        retries: Int
    ): M12ProResult<Unit> {
        // The same isValid check guards the reply in getScreenOnChargingVoltage, so only levels
        // the helper accepts are written or returned.
        if (!M12ProScreenOnChargingVoltage.isValid(level)) {
            return M12ProResult.Malformed("M12-Pro 亮屏充电起始电压档位必须位于 0..3")
        }
        KLog2.i(
            "M12ProConfigApi",
            "M12-Pro API 设置亮屏充电起始电压: command=0x1F, value=$level"
        )
        return M12ProCommandExecutor.execute(
            SET_SCREEN_ON_CHARGING_VOLTAGE.copy(timeoutMs = timeoutMs, retries = retries),
            byteArrayOf(level.toByte())
        ).map { }
    }

    suspend fun getScreenOnChargingVoltage(
        timeoutMs: Long,
        retries: Int
    ): M12ProResult<Int> {
        // An unknown level in the 0x20 reply becomes Malformed, not a Success.
        val result = M12ProCommandExecutor.execute(
            GET_SCREEN_ON_CHARGING_VOLTAGE.copy(timeoutMs = timeoutMs, retries = retries)
        )
            .flatMap { response ->
                M12ProConfigProtocol.requirePayload(
                    response,
                    0x20,
                    2
                )
            }
            .map { payload -> M12ProConfigProtocol.u8(payload[1]) }
            .flatMap { level ->
                if (M12ProScreenOnChargingVoltage.isValid(level)) {
                    M12ProResult.Success(level)
                } else {
                    M12ProResult.Malformed("M12-Pro 0x20 返回未知亮屏充电档位: $level")
                }
            }
        KLog2.i(
            "M12ProConfigApi",
            "M12-Pro API 读取亮屏充电起始电压: command=0x20, result=$result"
        )
        return result
    }

    /**
     * Payload byte 3 is the number of actions in this page and sets how many are decoded; byte 2
     * is the macro's declared total. Actions start at byte 5, 4 bytes each, bitmap then interval,
     * both little-endian.
     */
    fun parseMacroDefinition(response: M12ProConfigProtocol.Response): M12ProResult<M12ProMacroDefinition> =
        M12ProConfigProtocol.requirePayload(response, 0x0E, 5).flatMap { payload ->
            val total = M12ProConfigProtocol.u8(payload[3])
            // For example, a page count of 3 needs at least 5 + 3 × 4 = 17 payload bytes. Shorter
            // payloads give Malformed instead of an index error.
            if (payload.size < 5 + total * 4) return M12ProResult.Malformed("M12-Pro 宏响应长度不足: count=$total, length=${payload.size}")
            val actions = ArrayList<M12ProMacroAction>(total)
            for (index in 0 until total) {
                actions += M12ProMacroAction(
                    M12ProConfigProtocol.readUInt16Le(payload, 5 + index * 4),
                    M12ProConfigProtocol.readUInt16Le(payload, 7 + index * 4)
                )
            }
            M12ProResult.Success(
                M12ProMacroDefinition(
                    targetKey = M12ProConfigProtocol.u8(payload[1]),
                    totalActionCount = M12ProConfigProtocol.u8(payload[2]),
                    startSlot = M12ProConfigProtocol.u8(payload[4]),
                    actions = actions
                )
            )
        }

    /** Formats a 0x0E response frame as hex bytes, annotating the counts, the slot and the macro key names. */
    internal fun formatAnnotatedMacroFrame(response: M12ProConfigProtocol.Response): String {
        // If the raw frame is shorter than header plus payload, rebuild it with a standard header.
        val rawFrame = response.rawFrame
        // When the stored frame cannot hold the payload after an 8-byte header, the output uses a
        // fixed 8-byte header carrying the result code, followed by the payload, so the offsets
        // used below still line up.
        val frame = if (rawFrame.size < response.payload.size + 8) {
            byteArrayOf(
                0xEA.toByte(), 0x01, 0x00, 0x8B.toByte(),
                0x00, response.resultCode.toByte(), 0x48, 0x00
            ) + response.payload
        } else {
            rawFrame
        }
        val rendered = mutableListOf<String>()
        // The first eight bytes are printed as plain hex; a frame shorter than eight simply prints
        // fewer.
        frame.take(8).forEach { rendered += "%02X".format(M12ProConfigProtocol.u8(it)) }
        // Header: status, target key, totalActionCount, startSlot.
        if (frame.size > 8) rendered += "%02X".format(M12ProConfigProtocol.u8(frame[8]))
        if (frame.size > 9) rendered += "%02X".format(M12ProConfigProtocol.u8(frame[9]))
        // Bytes 10..12 match payload bytes 2..4 of parseMacroDefinition: declared total, count in
        // this frame and start slot. getOrNull lets short frames skip each missing label.
        val totalActionCount = frame.getOrNull(10)?.let { M12ProConfigProtocol.u8(it) }
        val actionCount = frame.getOrNull(11)?.let { M12ProConfigProtocol.u8(it) }
        val remainingActions = frame.getOrNull(12)?.let { M12ProConfigProtocol.u8(it) }
        totalActionCount?.let { rendered += "%02X（%d）".format(it, it) }
        actionCount?.let { rendered += "%02X（%d）".format(it, it) }
        // The slot is shown with its page number at 30 actions per page. For example, slot 60
        // renders as "3C（第2个包）".
        remainingActions?.let { rendered += "%02X（第%d个包）".format(it, it / 30) }

        // If DeviceManagement.getDevFunc throws, the check falls back to false, and the key names
        // are then decoded as for a non-M12-Pro device.
        val isM12Pro = runCatching {
            DeviceManagement.getDevFunc() is M12ProLeftDevFunc
        }.getOrDefault(false)
        // Decodes no more actions than the frame actually holds. For example, a 25-byte frame
        // claiming 5 actions gives min(5, (25 − 13) / 4) = 3.
        val available = minOf(actionCount ?: 0, (frame.size - 13).coerceAtLeast(0) / 4)
        for (index in 0 until available) {
            val offset = 13 + index * 4
            // The bitmap is rebuilt little-endian from the first two bytes of the action, matching
            // readUInt16Le in the parser.
            val keyBitmap = M12ProConfigProtocol.u8(frame[offset]) or
                (M12ProConfigProtocol.u8(frame[offset + 1]) shl 8)
            val beforeInterval = M12ProConfigProtocol.u8(frame[offset + 2])
            val afterInterval = M12ProConfigProtocol.u8(frame[offset + 3])
            // A zero bitmap, or one that decodes to no keys, leaves keyName null, and both bitmap
            // bytes are then printed without a label.
            val keyName = (if (keyBitmap != 0) M12ProMacroCodec.keysFromBitmap(keyBitmap, isM12Pro) else emptyList())
                .takeIf { it.isNotEmpty() }
                ?.joinToString("+") { KeyInfosM12Pro.getDebugText(it) }
            if (keyName != null) {
                // Annotate the low byte when it is non-zero, otherwise the high byte.
                if (M12ProConfigProtocol.u8(frame[offset]) != 0) {
                    rendered += "%02X（%s）".format(M12ProConfigProtocol.u8(frame[offset]), keyName)
                    rendered += "%02X".format(M12ProConfigProtocol.u8(frame[offset + 1]))
                } else {
                    rendered += "%02X".format(M12ProConfigProtocol.u8(frame[offset]))
                    rendered += "%02X（%s）".format(M12ProConfigProtocol.u8(frame[offset + 1]), keyName)
                }
            } else {
                rendered += "%02X".format(M12ProConfigProtocol.u8(frame[offset]))
                rendered += "%02X".format(M12ProConfigProtocol.u8(frame[offset + 1]))
            }
            // The two bytes after the bitmap are printed separately here, although
            // parseMacroDefinition reads them as one 16-bit interval.
            rendered += "%02X".format(beforeInterval)
            rendered += "%02X".format(afterInterval)
        }
        // Any bytes past the decoded actions, such as actions beyond the frame count, are printed
        // as plain hex so the whole frame always appears.
        for (offset in 13 + available * 4 until frame.size) {
            rendered += "%02X".format(M12ProConfigProtocol.u8(frame[offset]))
        }
        return "frame=[${rendered.joinToString(" ")}]"
    }

    /**
     * Converts each entry to one byte. An entry outside 0..255 makes require throw
     * IllegalArgumentException instead of returning Malformed, which is why callers validate their
     * lists first.
     */
    fun List<Int>.toByteArrayChecked(): ByteArray = ByteArray(size) { index ->
        val value = this[index]
        require(value in 0..255) { "M12-Pro uint8 参数越界" }
        value.toByte()
    }
}
