/*
 * Turns a firmware package byte array into a FirmwareImage. parse checks a 12-byte header (four
 * magic bytes, then a little-endian entry count at offset 8) and walks a table of 16-byte entries.
 * From that table it keeps the APROM payload, once its checksum matches, and the metadata text. It
 * then reads the version, VID, PID and model from that text with the regexes. Every failure is
 * thrown inside runCatching, so callers get a failed Result instead of an exception.
 */
package com.fenrotia.mobapad.newPro.ota.m12pro

object M12ProFirmwarePackageParser {
    private val MAGIC = byteArrayOf('W'.code.toByte(), 'F'.code.toByte(), 'K'.code.toByte(), 'W'.code.toByte())
    /**
     * Each regex takes the first match anywhere in the metadata text, ignoring case; VID and PID
     * values must carry a 0x prefix.
     */
    private val softwareVersionRegex = Regex("""SOFTWARE_VERSION=([\d.]+)""", RegexOption.IGNORE_CASE)
    private val vidRegex = Regex("""VID=(0x[0-9a-f]+)""", RegexOption.IGNORE_CASE)
    private val pidRegex = Regex("""PID=(0x[0-9a-f]+)""", RegexOption.IGNORE_CASE)
    private val modelRegex = Regex("""MODEL=([A-Za-z0-9]+)""", RegexOption.IGNORE_CASE)

    /** 固件镜像数据类，包含APROM数据和版本信息。 */
    data class FirmwareImage(
        val aprom: ByteArray,
        /** 版本号，格式: 主版本 * 100 + 次版本 * 10 + 修订版本 */
        val versionCode: Long,
        /** 版本名称 */
        val versionName: String,
        /** 厂商ID */
        val vid: Int,
        /** 产品ID */
        val pid: Int,
        /** 型号 */
        val model: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FirmwareImage) return false
            if (aprom != other.aprom) return false
            if (versionCode != other.versionCode) return false
            if (versionName != other.versionName) return false
            if (vid != other.vid) return false
            if (pid != other.pid) return false
            if (model != other.model) return false
            return true
        }

        override fun hashCode(): Int {
            var result = aprom.contentHashCode()
            result = 31 * result + versionCode.hashCode()
            result = 31 * result + versionName.hashCode()
            result = 31 * result + vid.hashCode()
            result = 31 * result + pid.hashCode()
            result = 31 * result + model.hashCode()
            return result
        }
    }

    fun parse(bytes: ByteArray): Result<FirmwareImage> = runCatching {
        require(bytes.size >= 12) { "WKFW 文件长度不足: ${bytes.size}" }
        require(bytes.copyOfRange(0, MAGIC.size).contentEquals(MAGIC)) {
            "WKFW 文件头无效"
        }
        val entryCount = readUInt32LittleEndian(bytes, 8)
        // Zero entries are rejected, and the upper bound keeps the count usable as repeat's Int.
        require(entryCount in 1..Int.MAX_VALUE) { "WKFW 条目数量非法: $entryCount" }
        // addExact and multiplyExact throw on overflow, which runCatching turns into a failure;
        // for example, 3 entries end the table at 12 + 48 = 60 bytes.
        val entryTableEnd = Math.addExact(12L, Math.multiplyExact(entryCount, 16L))
        require(entryTableEnd <= bytes.size) {
            "WKFW 条目表越界: count=$entryCount, file=${bytes.size}"
        }

        var aprom: ByteArray? = null
        var metadata: String? = null
        // Entries of any other type are skipped, and a second APROM or metadata entry fails the
        // parse.
        repeat(entryCount.toInt()) { index ->
            // 每个条目 16 字节: 类型、长度、偏移、校验和
            val entryOffset = 12 + index * 16
            val type = readUInt32LittleEndian(bytes, entryOffset)
            val length = readUInt32LittleEndian(bytes, entryOffset + 4)
            val dataOffset = readUInt32LittleEndian(bytes, entryOffset + 8)
            val checksum = readUInt32LittleEndian(bytes, entryOffset + 12)
            // Offset and length are unsigned 32-bit values held in Long, so their sum cannot
            // overflow; the check keeps both within Int before the toInt calls below.
            val dataEnd = Math.addExact(dataOffset, length)
            require(length <= Int.MAX_VALUE && dataOffset <= Int.MAX_VALUE && dataEnd <= bytes.size) {
                "WKFW 条目越界: index=$index, offset=$dataOffset, length=$length, file=${bytes.size}"
            }
            when (type) {
                // The stored checksum must equal M12ProOtaProtocol.checksum of the copied payload.
                0x01L -> {
                    require(aprom == null) { "WKFW 包含重复 APROM 条目" }
                    val data = bytes.copyOfRange(dataOffset.toInt(), dataEnd.toInt())
                    val actualChecksum = M12ProOtaProtocol.checksum(data)
                    require(actualChecksum == checksum) {
                        "WKFW APROM checksum 不匹配: expected=$checksum, actual=$actualChecksum"
                    }
                    aprom = data
                }
                // This is the type value the code treats as metadata, and its bytes are decoded as
                // UTF-8.
                0x4D455441L -> {
                    require(metadata == null) { "WKFW 包含重复 METADATA 条目" }
                    metadata = bytes.copyOfRange(dataOffset.toInt(), dataEnd.toInt())
                        .toString(Charsets.UTF_8)
                }
            }
        }

        val apromData = requireNotNull(aprom) { "WKFW 缺少 APROM 条目" }
        require(apromData.isNotEmpty()) { "WKFW APROM 为空" }
        val metadataText = requireNotNull(metadata) { "WKFW 缺少 METADATA 条目" }
        val versionName = checkNotNull(softwareVersionRegex.find(metadataText)) {
            "WKFW Metadata 缺少 SOFTWARE_VERSION"
        }.groupValues[1]
        // Needs at least major.minor, and non-numeric parts throw from toInt; for example, 1.2.3
        // gives 100 + 20 + 3 = 123, and 2.1 gives 210.
        val versionParts = versionName.split('.')
        require(versionParts.size >= 2) { "WKFW 软件版本格式无效: $versionName" }
        val major = versionParts[0].toInt()
        val minor = versionParts[1].toInt()
        val patch = versionParts.getOrNull(2)?.toInt() ?: 0
        val versionCode = major * 100L + minor * 10L + patch
        val vid = parseHexField(metadataText, vidRegex, "VID")
        val pid = parseHexField(metadataText, pidRegex, "PID")
        val modelName = checkNotNull(modelRegex.find(metadataText)) {
            "WKFW Metadata 缺少 MODEL"
        }.groupValues[1]
        // Only the digits of the model name are kept, so M12PRO becomes 12; a name with no digits
        // fails.
        val model = modelName.filter { it.isDigit() }.ifEmpty {
            error("WKFW MODEL 格式无效: ${modelName}")
        }.toInt()
        FirmwareImage(
            aprom = apromData,
            versionCode = versionCode,
            versionName = versionName,
            vid = vid,
            pid = pid,
            model = model
        )
    }

    /**
     * Finds the field's value and parses it in base 16; for example, VID=0x1A2B gives 6699, and
     * values above Int.MAX_VALUE make toInt throw.
     */
    private fun parseHexField(metadata: String, regex: Regex, name: String): Int {
        val value = checkNotNull(regex.find(metadata)) {
            "WKFW Metadata 缺少 $name"
        }.groupValues[1]
        return value.removePrefix("0x").removePrefix("0X").toInt(16)
    }

    /**
     * Builds a Long from four bytes, lowest first, so values up to 2^32 - 1 stay non-negative;
     * bytes 01 02 00 00 give 513. The caller must keep offset + 3 in range.
     */
    private fun readUInt32LittleEndian(bytes: ByteArray, offset: Int): Long {
        return (bytes[offset].toLong() and 0xFF) or
            ((bytes[offset + 1].toLong() and 0xFF) shl 8) or
            ((bytes[offset + 2].toLong() and 0xFF) shl 16) or
            ((bytes[offset + 3].toLong() and 0xFF) shl 24)
    }
}
