/*
 * Builds and parses the byte frames of a firmware update exchange: 136-byte control frames for the
 * version query, start and reboot, 247-byte data frames, response payload extraction,
 * acknowledgement and advertisement parsing, a byte-sum checksum and readable descriptions of
 * frames. Every builder stamps the same eight-byte header through fillRequestHeader, with the
 * payload length at byte 5 and the command at byte 8. Raw responses pass through
 * extractResponsePayload before parseDeviceInfo or parseDataAcknowledgement, which each check the
 * payload's first byte. Parsers wrap failed checks in Result instead of throwing.
 */
package com.fenrotia.mobapad.newPro.ota.m12pro

/**
 * M12-Pro OTA 协议纯函数层。
 *
 * 请求帧：
 * - 0-7B：通用请求头，Payload 长度在第 5 字节；
 * - 8B：OTA 命令；9B 起：Payload/Data。
 *
 * 响应帧在 8B 处为 uint16 LE Payload 长度，10B 起为 Payload，其首字节为应答命令。
 */
object M12ProOtaProtocol {

    /**
     * The payload is only the command byte, so its length is 1.
     */
    fun buildGetVersion(): ByteArray = createControlFrame(1).also { frame ->
        frame[8] = 0
    }

    /**
     * The payload length is 5: command 2, then the size as uint32 LE at bytes 9..12; size 70000
     * (0x00011170) is written as 70 11 01 00.
     */
    fun buildStartUpdate(firmwareSize: Long): ByteArray = createControlFrame(5).also { frame ->
        frame[8] = 2
        writeUInt32LittleEndian(frame, 9, firmwareSize)
    }

    /**
     * Has the same layout as start-update with command 1, and the size is range-checked the same
     * way.
     */
    fun buildReboot(firmwareSize: Long): ByteArray = createControlFrame(5).also { frame ->
        frame[8] = 1
        writeUInt32LittleEndian(frame, 9, firmwareSize)
    }

    fun buildFirmwareData(firmware: ByteArray, offset: Int, length: Int): ByteArray {
        // A 235-byte block plus 9 header and command bytes uses 244 of the 247 bytes, and the
        // payload length (length + 1) stays within one header byte.
        require(length in 1..235) { "M12-Pro OTA 数据块长度非法: $length" }
        // Keeps offset + length within the firmware; for 1000 bytes and length 235, offset may be
        // 0..765, and firmware shorter than length rejects every offset.
        require(offset in 0..(firmware.size - length)) {
            "M12-Pro OTA 数据块越界: offset=$offset, length=$length, total=${firmware.size}"
        }
        // 数据帧固定 247 字节。
        val frame = ByteArray(247)
        // 单包数据 Payload 为 1 字节命令 + 固件数据。
        fillRequestHeader(frame = frame, payloadLength = length + 1)
        // Bytes after 9 + length stay zero.
        frame[8] = 3
        firmware.copyInto(destination = frame, destinationOffset = 9, startIndex = offset, endIndex = offset + length)
        return frame
    }

    fun extractResponsePayload(response: ByteArray): Result<ByteArray> = runCatching {
        require(response.size >= 10) {
            "M12-Pro OTA 响应长度不足: ${response.size}"
        }
        // The length is read from bytes 8..9, so 03 00 means the payload is bytes 10..12.
        val payloadLength = readUInt16LittleEndian(response, 8)
        // A non-empty payload guarantees that responseCommand and the parsers find a command byte.
        require(payloadLength > 0) { "M12-Pro OTA 响应 Payload 为空" }
        val end = 10 + payloadLength
        require(end <= response.size) {
            "M12-Pro OTA 响应声明长度越界: payload=$payloadLength, frame=${response.size}"
        }
        response.copyOfRange(10, end)
    }

    fun parseDeviceInfo(payload: ByteArray): Result<DeviceInfo> = runCatching {
        // Five bytes are needed: the command, then the uint16 version and the uint16 model.
        require(payload.size >= 5 && payload[0].toUnsignedInt() == 0x80) {
            "M12-Pro GET_VERSION 应答无效: length=${payload.size}"
        }
        val versionCode = readUInt16LittleEndian(payload, 1)
        // Only the last three decimal digits become the name: 123 gives "1.2.3" and 1234 gives
        // "2.3.4".
        DeviceInfo(
            versionCode = versionCode,
            versionName = "${(versionCode / 100) % 10}.${(versionCode / 10) % 10}.${versionCode % 10}",
            model = readUInt16LittleEndian(payload, 3)
        )
    }

    /** 应答 Payload 1..4 为累计偏移，5..8 为 checksum（均为 uint32 LE）。 */
    fun parseDataAcknowledgement(payload: ByteArray): Result<DataAcknowledgement> = runCatching {
        // Nine bytes are needed: the command plus two uint32 values.
        require(payload.size >= 9 && payload[0].toUnsignedInt() == 0x83) {
            "M12-Pro DATA 应答无效: length=${payload.size}"
        }
        DataAcknowledgement(
            offset = readUInt32LittleEndian(payload, 1),
            checksum = readUInt32LittleEndian(payload, 5)
        )
    }

    /** 解析广播中的 vendor data，取出 VID/PID。 */
    fun parseAdvertisementIdentity(advertisementBytes: ByteArray?): Result<AdvertisementIdentity> = runCatching {
        // A size above 5 makes the copy start at 5 valid.
        require(advertisementBytes != null && advertisementBytes.size > 5) {
            "M12-Pro 广播数据为空或长度不足"
        }
        // vendorData 从第 5 字节开始，最多取到第 36 字节。
        val vendorData = advertisementBytes.copyOfRange(5, minOf(advertisementBytes.size, 36))
        // The copy holds at most 31 bytes, so this needs at least 31 advertisement bytes.
        require(vendorData.size >= 26) { "M12-Pro 广播 vendorData 长度不足: ${vendorData.size}" }
        require(vendorData[0].toUnsignedInt() == 0x53 && vendorData[1].toUnsignedInt() == 0x05) {
            "M12-Pro 广播厂商头不匹配"
        }
        // VID and PID come from advertisement bytes 10..11 and 12..13.
        AdvertisementIdentity(
            vid = readUInt16LittleEndian(vendorData, 5),
            pid = readUInt16LittleEndian(vendorData, 7)
        )
    }

    /**
     * Returns -1 for null frames or frames of 8 bytes or fewer, keeping that case apart from
     * command 0.
     */
    fun requestCommand(frame: ByteArray?): Int = frame?.takeIf { it.size > 8 }?.get(8)?.toUnsignedInt() ?: -1

    /**
     * Returns -1 for an empty payload.
     */
    fun responseCommand(payload: ByteArray): Int = payload.firstOrNull()?.toUnsignedInt() ?: -1

    fun checksum(data: ByteArray, offset: Int = 0, length: Int = data.size): Long {
        // Written as offset <= size - length so the check cannot overflow as offset + length
        // could.
        require(offset >= 0 && length >= 0 && offset <= data.size - length) {
            "M12-Pro checksum 范围越界: offset=$offset, length=$length, total=${data.size}"
        }
        var sum = 0L
        // Bytes are summed unsigned in a Long, so FF 01 gives 256 and the sum does not wrap at 32
        // bits.
        for (index in offset until offset + length) sum += data[index].toUnsignedInt().toLong()
        return sum
    }

    /** 控制帧固定 136 字节，Payload 长度写入请求头。 */
    fun createControlFrame(payloadLength: Int): ByteArray = ByteArray(136).also { frame ->
        fillRequestHeader(frame = frame, payloadLength = payloadLength)
    }

    /** 填充通用请求头。 */
    fun fillRequestHeader(frame: ByteArray, payloadLength: Int) {
        // The length has to fit the single byte at index 5.
        require(payloadLength in 0..0xFF) { "M12-Pro OTA Payload 长度非法: $payloadLength" }
        // Byte 3 of this fixed header is what describeRequest reports as the outer command.
        frame[0] = 0xEA.toByte()
        frame[1] = 0x00
        frame[2] = 0x01
        frame[3] = 0x8A.toByte()
        frame[4] = 0x00
        frame[5] = payloadLength.toByte()
        frame[6] = 0x00
        frame[7] = 0x00
    }

    fun writeUInt32LittleEndian(frame: ByteArray, offset: Int, value: Long) {
        require(value in 0L..0xFFFF_FFFFL) { "M12-Pro OTA uint32 参数越界: $value" }
        // The least significant byte comes first.
        for (index in 0 until 4) frame[offset + index] = ((value shr (index * 8)) and 0xFF).toByte()
    }

    /**
     * The bytes 34 12 give 0x1234.
     */
    fun readUInt16LittleEndian(bytes: ByteArray, offset: Int): Int =
        bytes[offset].toUnsignedInt() or (bytes[offset + 1].toUnsignedInt() shl 8)

    fun readUInt32LittleEndian(bytes: ByteArray, offset: Int): Long =
        bytes[offset].toUnsignedInt().toLong() or
            (bytes[offset + 1].toUnsignedInt().toLong() shl 8) or
            (bytes[offset + 2].toUnsignedInt().toLong() shl 16) or
            (bytes[offset + 3].toUnsignedInt().toLong() shl 24)

    fun describeCommand(command: Int): String = when (command) {
        0x00 -> "读取固件版本和 Model"
        0x01 -> "重启并切换固件版本"
        0x02 -> "开始固件升级"
        0x03 -> "发送固件数据"
        0x80 -> "版本和 Model 应答"
        0x82 -> "开始升级应答"
        0x83 -> "固件数据累计位置/checksum 应答"
        else -> "未知 OTA 命令"
    }.let { if (command in 0..0xFF) "${formatCommandByte(command)}（$it）" else "$command（无效 OTA 命令）" }

    fun describeRequest(frame: ByteArray): String {
        val outerCommand = frame.getOrNull(3)?.toUnsignedInt()
        val payloadLength = frame.getOrNull(5)?.toUnsignedInt()
        // Only the header and declared payload are shown, capped at the frame size; a version
        // frame shows 9 of its 136 bytes.
        val displayedFrameLength = payloadLength?.let { minOf(frame.size, it + 8) } ?: frame.size
        val raw = frame.take(displayedFrameLength).joinToString(" ") { "%02X".format(it.toUnsignedInt()) }
        return "outer=${formatCommandByte(outerCommand)}, " +
            "command=${describeCommand(requestCommand(frame))}, " +
            "payloadLength=${payloadLength ?: "unknown"}, " +
            "frameLength=${frame.size}, raw=$raw"
    }

    /**
     * A null command, such as from a frame shorter than 4 bytes, prints "unknown".
     */
    fun formatCommandByte(command: Int?): String = command?.let { "0x%02X".format(it) } ?: "unknown"

    /**
     * Masks off the sign, so byte -1 becomes 255.
     */
    fun Byte.toUnsignedInt(): Int = toInt() and 0xFF

    data class DeviceInfo(val versionCode: Int, val versionName: String, val model: Int)

    data class DataAcknowledgement(val offset: Long, val checksum: Long)

    data class AdvertisementIdentity(val vid: Int, val pid: Int)
}
