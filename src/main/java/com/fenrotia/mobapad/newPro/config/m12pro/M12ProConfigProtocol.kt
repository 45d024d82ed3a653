/*
 * Builds outgoing 0x8B configuration frames for the M12-Pro and decodes its replies and input
 * reports. buildRequest puts an eight-byte header in front of a command byte and its parameters.
 * parseResponse checks the header and the result code at byte 5, then returns the payload that
 * starts at byte 8 with the sub-command first. Callers then check that payload with
 * requirePayload, or hand the frame to parseInputReport to split it into axes and button lists.
 * The name tables and describe helpers turn codes into log labels, and the byte helpers here read
 * and write the unsigned and little-endian fields used by all of them.
 */
package com.fenrotia.mobapad.newPro.config.m12pro

import com.fenrotia.mobapad.newPro.config.key.KeyInfosM12Pro

// 0x8B 帧格式：0xEA 0x00 0x00 0x8B 0x00 len 0x48 0x00 + 命令载荷。
object M12ProConfigProtocol {
    /**
     * Keyed by the sub-command byte at frame offset 8. describeCommand uses these labels, and
     * codes not listed fall back to a generic unknown label.
     */
    val commandNames: Map<Int, String> = mapOf(
        0x01 to "设置按键映射",
        0x02 to "读取按键映射",
        0x03 to "设置摇杆死区/反转/补偿",
        0x04 to "读取摇杆死区/反转/补偿",
        0x05 to "设置马达振动等级",
        0x06 to "读取马达振动等级",
        0x07 to "设置 Turbo 连发",
        0x08 to "读取 Turbo 连发",
        0x09 to "保存配置到设备",
        0x0A to "恢复设备默认设置",
        0x0B to "切换控制器测试模式",
        0x0C to "摇杆/按键输入上报",
        0x0D to "设置宏定义",
        0x0E to "读取宏定义",
        0x0F to "设置 RGB 灯光",
        0x10 to "读取 RGB 灯光",
        0x11 to "设置扳机死区：V1.1 已移除",
        0x12 to "读取扳机死区：V1.1 已移除",
        0x13 to "读取电量百分比",
        0x14 to "设置休眠时间",
        0x15 to "开始陀螺仪及摇杆校准",
        0x16 to "完成校准：V1.1 已移除",
        0x17 to "设置摇杆曲线",
        0x18 to "读取摇杆曲线",
        0x19 to "设置宏循环",
        0x1A to "读取宏循环",
        0x1B to "读取休眠时间",
        0x1C to "旧固件设置息屏充电档位",
        0x1D to "旧固件读取息屏充电档位",
        0x1E to "读取 M 键状态",
        0x1F to "设置亮屏充电起始电压",
        0x20 to "读取亮屏充电起始电压",
    )

    /**
     * Keyed by protocol button code. 0x00 and 0xFF are placeholders, not real inputs, which is why
     * isKnownInputButton excludes them.
     */
    val functionButtonNames: Map<Int, String> = mapOf(
        0x00 to "默认值",
        0x01 to "M1",
        0x02 to "M2",
        0x03 to "M3",
        0x04 to "M4",
        0x11 to "L Setting",
        0x12 to "R Setting",
        0x13 to "L SR",
        0x14 to "L SL",
        0x15 to "R SR",
        0x16 to "R SL",
        0xA0 to "A",
        0xA1 to "B",
        0xA2 to "X",
        0xA3 to "Y",
        0xA4 to "L1/L",
        0xA5 to "L2/ZL",
        0xA6 to "L3",
        0xA7 to "R1/R",
        0xA8 to "R2/ZR",
        0xA9 to "R3",
        0xAA to "BACK/-",
        0xAB to "START/+",
        0xAC to "MENU",
        0xAD to "HOME",
        0xAE to "C",
        0xD1 to "LEFT",
        0xD2 to "RIGHT",
        0xD3 to "UP",
        0xD4 to "DOWN",
        0xE1 to "L_LEFT",
        0xE2 to "L_RIGHT",
        0xE3 to "L_UP",
        0xE4 to "L_DOWN",
        0xE5 to "L_LEFT_UP",
        0xE6 to "L_RIGHT_UP",
        0xE7 to "L_LEFT_DOWN",
        0xE8 to "L_RIGHT_DOWN",
        0xF1 to "R_LEFT",
        0xF2 to "R_RIGHT",
        0xF3 to "R_UP",
        0xF4 to "R_DOWN",
        0xF5 to "R_LEFT_UP",
        0xF6 to "R_RIGHT_UP",
        0xF7 to "R_LEFT_DOWN",
        0xF8 to "R_RIGHT_DOWN",
        0xFF to "空映射/无功能",
    )

    /**
     * Handles three cases. Null means nothing is pending. A value outside one byte, such as 256 or
     * -1, is printed in decimal and marked invalid. Any other value is printed as two hex digits
     * with its table label, so 0x21 gets the unknown-instruction label.
     */
    fun describeCommand(command: Int?): String {
        if (command == null) {
            return "无待处理命令"
        }
        if (command !in 0..0xFF) {
            return "${command}（无效命令码）"
        }
        return "0x%02X（${commandNames[command] ?: "未知配置指令"}）".format(command)
    }

    fun describeFunctionButton(button: Int): String =
        "0x%02X（${functionButtonNames[button] ?: "未知按键"}）".format(button)

    /**
     * True only for codes in the table other than the default and empty placeholders. For example,
     * 0xA0 gives true and 0xFF gives false.
     */
    internal fun isKnownInputButton(button: Int): Boolean =
        button != 0x00 && button != 0xFF && functionButtonNames.containsKey(button)

    /**
     * 0x78 is the only code that parseResponse treats as success. Any code not listed here is
     * labelled as an undefined error.
     */
    fun describeResultCode(resultCode: Int): String {
        val name = when (resultCode) {
            0x01 -> "超出范围"
            0x02 -> "不支持的功能"
            0x78 -> "协议应答成功，功能是否生效需实测"
            0x00 -> "未知命令"
            else -> "未定义错误码"
        }
        return "0x%02X（$name）".format(resultCode)
    }

    /**
     * The size check must require more than 8 bytes so that index 8 exists. Only bytes 0 and 3 of
     * the header are compared, and a null result means the frame is not a 0x8B frame.
     */
    internal fun commandFromFrame(frame: ByteArray): Int? {
        if (frame.size > 8 && frame[0].u8() == 0xEA && frame[3].u8() == 0x8B) {
            return frame[8].u8()
        }
        return null
    }

    /**
     * Example: command 0x02 with no parameters gives the nine bytes EA 00 00 8B 00 01 48 00 02.
     */
    internal fun buildRequest(spec: M12ProCommandSpec, parameters: ByteArray): ByteArray {
        val commandWithParameters = ByteArray(1 + parameters.size)
        commandWithParameters[0] = spec.command.toByte()
        parameters.copyInto(commandWithParameters, 1)
        // The command byte counts toward the 128-byte limit, so at most 127 parameter bytes fit.
        require(commandWithParameters.size <= 128) {
            "M12-Pro 0x8B Payload 过长: ${commandWithParameters.size}"
        }
        // An override replaces only the length written at byte 5, and the bytes actually sent stay
        // the same. Because 128.toByte() is negative, a length of 128 goes out as 0x80.
        val declaredLength = spec.declaredLengthOverride ?: commandWithParameters.size
        require(declaredLength in 0..128) {
            "M12-Pro 0x8B 声明长度非法: $declaredLength"
        }
        val header = byteArrayOf(
            0xEA.toByte(), 0x00.toByte(), 0x00.toByte(), 0x8B.toByte(),
            0x00.toByte(), declaredLength.toByte(), 0x48.toByte(), 0x00.toByte(),
        )
        return header + commandWithParameters
    }

    fun parseResponse(frame: ByteArray): M12ProResult<Response> {
        // The size check comes before any indexing so that short frames cannot throw. The result
        // code is checked before the sub-command, so an eight-byte rejection becomes
        // DeviceRejected, not Malformed.
        if (frame.size < 8) {
            return M12ProResult.Malformed("M12-Pro 0x8B 响应长度不足: ${frame.size}")
        }
        if (frame[0].u8() != 0xEA || frame[3].u8() != 0x8B) {
            return M12ProResult.Malformed("M12-Pro 0x8B 响应帧头不匹配")
        }
        val resultCode = frame[5].u8()
        if (resultCode != 0x78) {
            return M12ProResult.DeviceRejected(resultCode)
        }
        if (frame.size == 8) {
            return M12ProResult.Malformed("M12-Pro 0x8B 成功响应缺少子命令")
        }
        // The payload keeps the sub-command at index 0, so every payload offset and minimum length
        // that callers use counts that byte.
        val payload = frame.copyOfRange(8, frame.size)
        return M12ProResult.Success(
            Response(
                resultCode = resultCode,
                command = payload[0].u8(),
                payload = payload,
                rawFrame = frame,
            )
        )
    }

    fun parseInputReport(frame: ByteArray): M12ProResult<M12ProInputReport> {
        val parsed = parseResponse(frame)
        if (parsed !is M12ProResult.Success) {
            // DeviceRejected and Malformed are passed through unchanged, and any other non-success
            // variant is reported as Malformed.
            return when (parsed) {
                is M12ProResult.DeviceRejected -> parsed
                is M12ProResult.Malformed -> parsed
                else -> M12ProResult.Malformed("M12-Pro 0x0C 响应状态非法")
            }
        }
        val response = parsed.value
        // At least 9 bytes are needed: the command byte plus four 16-bit axes at offsets 1, 3, 5
        // and 7.
        if (response.command != 0x0C || response.payload.size < 1 + 8) {
            return M12ProResult.Malformed(
                "M12-Pro 0x0C 载荷无效: command=${response.command}, length=${response.payload.size}"
            )
        }
        // 载荷：命令 + 4 个轴值 + 按键，0xFF 分隔后再跟 4 个轴值 + 按键
        val leftX = response.payload.readInt16Le(1)
        val leftY = response.payload.readInt16Le(3)
        val rightX = response.payload.readInt16Le(5)
        val rightY = response.payload.readInt16Le(7)
        // The search starts at index 9, just after the first axis block. The first 0xFF found ends
        // the first button list, so that list can never contain 0xFF.
        val delimiterIndex = ((9 until response.payload.size).firstOrNull { index ->
            response.payload[index].u8() == 0xFF
        })

        if (delimiterIndex != null) {
            val required = 8
            // Example: payload size 20 with the delimiter at 11 gives 20 - 11 - 1 = 8, which is
            // exactly enough for the second axis block. In that case the second button list is
            // empty.
            val actual = response.payload.size - delimiterIndex - 1
            if (actual < required) {
                return M12ProResult.Malformed(
                    "M12-Pro 0x0C V1.7 修改前轴数据截断: delimiterIndex=$delimiterIndex, required=$required, actual=$actual"
                )
            }

            val rawKibletonKeys = response.payload.sliceArray(9 until delimiterIndex)
                .map { it.u8() }
            // Codes that KeyInfosM12Pro marks as app-ignored SR/SL keys are kept apart in the
            // ignored list. They are left out of pressedKeys, but rawPressedKeys still includes
            // them.
            val ignoredKibletonKeys = rawKibletonKeys.filter {
                KeyInfosM12Pro.isAppIgnoredSrSlKey(it)
            }
            val kibletonKeys = rawKibletonKeys.filterNot {
                KeyInfosM12Pro.isAppIgnoredSrSlKey(it)
            }.map(::protocolButtonToConfigKey)
            val afterLeftX = response.payload.readInt16Le(delimiterIndex + 1)
            val afterLeftY = response.payload.readInt16Le(delimiterIndex + 3)
            val afterRightX = response.payload.readInt16Le(delimiterIndex + 5)
            val afterRightY = response.payload.readInt16Le(delimiterIndex + 7)
            // Everything after the second axis block is the second button list. It runs to the end
            // of the payload and is not checked for 0xFF.
            val rawLogitechKeys = response.payload.sliceArray((delimiterIndex + 9) until response.payload.size)
                .map { it.u8() }
            val ignoredLogitechKeys = rawLogitechKeys.filter {
                KeyInfosM12Pro.isAppIgnoredSrSlKey(it)
            }
            val logitechKeys = rawLogitechKeys.filterNot {
                KeyInfosM12Pro.isAppIgnoredSrSlKey(it)
            }.map(::protocolButtonToConfigKey)

            return M12ProResult.Success(
                M12ProInputReport(
                    axis1X = leftX,
                    axis1Y = leftY,
                    axis2X = rightX,
                    axis2Y = rightY,
                    pressedKeys = kibletonKeys,
                    rawPressedKeys = rawKibletonKeys,
                    ignoredKeys = ignoredKibletonKeys,
                    rawAxis1X = afterLeftX,
                    rawAxis1Y = afterLeftY,
                    rawAxis2X = afterRightX,
                    rawAxis2Y = afterRightY,
                    originalPressedKeys = logitechKeys,
                    rawOriginalPressedKeys = rawLogitechKeys,
                    originalIgnoredKeys = ignoredLogitechKeys,
                )
            )
        }

        return M12ProResult.Malformed("M12-Pro 0x0C V1.7 报告缺少 0xFF 分隔符: length=${response.payload.size}")
    }

    /**
     * Gives the same answer as commandFromFrame(frame) == 0x0C, without allocating.
     */
    internal fun isInputReportFrame(frame: ByteArray): Boolean =
        frame.size > 8 &&
            frame[0].u8() == 0xEA &&
            frame[3].u8() == 0x8B &&
            frame[8].u8() == 0x0C

    /**
     * minLength counts the sub-command byte at index 0. On success the whole payload is returned,
     * not a copy that starts after the command byte.
     */
    internal fun requirePayload(
        response: Response,
        command: Int,
        minLength: Int,
    ): M12ProResult<ByteArray> {
        if (response.command != command) {
            return M12ProResult.Malformed(
                "M12-Pro 子命令不匹配: expected=$command, actual=${response.command}"
            )
        }
        if (response.payload.size < minLength) {
            return M12ProResult.Malformed(
                "M12-Pro 载荷长度不足: command=$command, expected=$minLength, actual=${response.payload.size}"
            )
        }
        return M12ProResult.Success(response.payload)
    }

    /**
     * Low byte first. Example: 0x1234 writes 0x34 at offset and 0x12 at offset + 1. Negative
     * values and values above 0xFFFF throw.
     */
    internal fun writeUInt16Le(target: ByteArray, offset: Int, value: Int) {
        require(value in 0..0xFFFF) { "M12-Pro uint16 越界: $value" }
        target[offset] = value.toByte()
        target[offset + 1] = (value ushr 8).toByte()
    }

    /**
     * Each byte is masked with u8 before shifting, so negative bytes do not sign-extend. Example:
     * 34 12 gives 0x1234.
     */
    internal fun readUInt16Le(source: ByteArray, offset: Int): Int =
        source[offset].u8() or (source[offset + 1].u8() shl 8)

    /**
     * Reinterprets the unsigned value as signed. Example: FF FF reads as 65535 unsigned, which
     * becomes -1 here.
     */
    fun ByteArray.readInt16Le(offset: Int): Int = readUInt16Le(this, offset).toShort().toInt()

    /**
     * Shows at most maxBytes bytes. A frame of 200 bytes prints its first 160 bytes followed by
     * "...(200 bytes)" with no brackets, while a frame that fits completely is wrapped in
     * brackets.
     */
    internal fun ByteArray.toHexLog(maxBytes: Int = 160): String {
        val shown = size.coerceAtMost(maxBytes)
        val hex = (0 until shown).joinToString(" ") { index -> "%02X".format(this[index].u8()) }
        if (size > shown) {
            return "$hex ...($size bytes)"
        }
        return "[$hex]"
    }

    /**
     * Every branch returns configKey unchanged.
     */
    internal fun configKeyToProtocolButton(configKey: Int): Int = when (configKey) {
        1 -> 1
        2 -> 2
        0xAE -> 0xAE
        else -> configKey
    }

    /**
     * Every branch returns the button unchanged.
     */
    internal fun protocolButtonToConfigKey(button: Int): Int = when (button) {
        0xAE -> 0xAE
        else -> button
    }

    /**
     * Masks away the sign, so the byte -1 becomes 255.
     */
    internal fun Byte.u8(): Int = toInt() and 0xFF

    /**
     * Without the separate JVM name, this plain function and the Byte.u8 extension would compile
     * to the same JVM signature and clash.
     */
    @JvmName("u8Value") internal fun u8(value: Byte): Int = value.u8()

    /**
     * M12-Pro 响应模型。
     * 常规应答：帧头 EA xx xx 8B，第 5 字节为结果码，第 8 字节起为子命令及载荷。
     */
    data class Response(
        val resultCode: Int,
        val command: Int,
        val payload: ByteArray,
        val rawFrame: ByteArray,
    ) {
        // Uses the hex log and the describe helpers, so the payload shown is limited to 160 bytes.
        override fun toString(): String =
            "Response(command=${describeCommand(command)}, result=${describeResultCode(resultCode)}, payload=${payload.toHexLog()})"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Response) return false
            return resultCode == other.resultCode &&
                command == other.command &&
                payload == other.payload &&
                rawFrame == other.rawFrame
        }

        // Folds the array contents rather than their references, in the usual 31-multiplier order.
        override fun hashCode(): Int {
            var result = resultCode
            result = 31 * result + command
            result = 31 * result + payload.contentHashCode()
            result = 31 * result + rawFrame.contentHashCode()
            return result
        }
    }
}
