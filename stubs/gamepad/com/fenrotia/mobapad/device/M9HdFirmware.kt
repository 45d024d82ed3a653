// Part of the gamepad stand-in (see FakeGamepad; a device is not rebuilt, this only lets the
// project's code run): the device side of the M9-HD family (M9-HD, the M6 and S1 halves, the M12-S
// halves). It reads the packets that the app's link (app/bluetooth BleManager2, PacketBuilder,
// CommandSender) writes on the communication service, keeps what each write sets and answers every
// read in the layout that DeviceStateParser reads. Packets are masked both ways as the link masks
// them, with the link's own tables and checksum. Firmware images come over the OTA service that the
// app's OTA transfer (newPro/prohdotasdk OtaUpgrade) opens on a second connection.
package com.fenrotia.mobapad.device

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.os.SystemClock
import app.bluetooth.PacketBuilder
import com.fenrotia.mobapad.newPro.prohdotasdk.util.Utils
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.UUID

internal class M9HdFirmware(private val model: GamepadModel, private val send: (UUID, ByteArray) -> Unit) : PadFirmware {
    private val pad = PadFacts.of(model)
    private val tables = PacketBuilder.getInstance()

    /** What each write set, kept as the stream its read returns: a count of the values that follow, then the values. */
    private val held = HashMap<Int, IntArray>()

    /** Multi-packet writes being received, by command (and macro), from their first packet. */
    private val incoming = HashMap<Int, MutableList<Int>>()
    private var firmware = model.firmware
    /** The key effect asked for by the key test (0 the keys as pressed, 1 after the key changes), or -1 outside it. */
    private var testMode = -1

    /** When the app last kept operation mode alive; while it does, the pad reports its keys. */
    private var keptAlive = Long.MIN_VALUE / 2
    private var reports = 0

    private var otaCrc = 0
    private var otaLength = 0
    private var otaPackets = 0
    private val otaImage = ByteArrayOutputStream()

    init {
        factoryReset()
    }

    override fun advertisingData(): ByteArray {
        val name = model.advertisedName.toByteArray()
        return byteArrayOf(2, 0x01, 0x06) + byteArrayOf((name.size + 1).toByte(), 0x09) + name
    }

    override fun services(): List<BluetoothGattService> {
        val link = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        link.addCharacteristic(characteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE))
        link.addCharacteristic(characteristic(READ, BluetoothGattCharacteristic.PROPERTY_NOTIFY))
        val ota = BluetoothGattService(OTA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val both = BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY
        ota.addCharacteristic(characteristic(OTA_COMMAND, both))
        ota.addCharacteristic(characteristic(OTA_DATA, both or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE))
        return listOf(link, ota)
    }

    override fun receive(characteristic: UUID, bytes: ByteArray) {
        when (characteristic) {
            WRITE -> unmask(bytes)?.let(::onPacket)
            OTA_COMMAND -> onOtaCommand(bytes)
            OTA_DATA -> onOtaData(bytes)
        }
    }

    override fun linkDown() {
        incoming.clear()
        testMode = -1
    }

    override fun press(codes: IntArray, down: Boolean) {
        if (testMode >= 0 || SystemClock.uptimeMillis() - keptAlive < OPERATION_MODE_MS) report(codes, down)
    }

    /** The values (after the count) that the last write of [command] set; [sub] picks the macro of a macro write. */
    override fun written(command: Int, sub: Int): ByteArray? {
        val stream = held[if (command == MACRO_WRITE) key(MACRO_WRITE, sub) else command] ?: return null
        return ByteArray(stream.size - 1) { stream[it + 1].toByte() }
    }

    // ---- link packets: type, length, id, random byte, payload, checksum ----

    private fun onPacket(packet: IntArray) {
        val type = packet[0]
        val id = packet[2]
        val payload = packet.copyOfRange(4, packet.size - 1)
        when (type) {
            NAME -> reply(id, page(nameStream(), payload[0]))
            INFO -> reply(id, intArrayOf(6, VID shr 8, VID and 0xFF, pid() shr 8, pid() and 0xFF, firmware shr 8, firmware and 0xFF))
            GUID -> reply(id, page(intArrayOf(16) + guid(), payload[0]))
            LIST -> reply(id, page(list(payload[1]), payload[0]))
            in READS -> reply(id, page(held.getValue(READS.getValue(type)), payload[0]))
            MACRO_READ -> reply(id, page(held[key(MACRO_WRITE, payload[1])] ?: intArrayOf(0), payload[0]))
            ROCKER_WRITE, TRIGGER_WRITE, MOTOR_WRITE, TURBO_WRITE -> {
                if (payload.isNotEmpty() && payload.size == payload[0] + 1) held[type] = payload
                reply(id)
            }
            MACRO_WRITE -> {
                collect(key(type, packet[1] shr 5), packet[2] shr 3 and 0xF, payload)
                reply(id)
            }
            KEYS_WRITE, LIGHT_WRITE -> {
                collect(type, packet[2] shr 3 and 0xF, payload)
                reply(id)
            }
            TEST -> {
                testMode = payload[0]
                reply(id, intArrayOf(0))
            }
            INIT, LEVEL -> {
                testMode = -1
                reply(id)
            }
            RESET -> {
                factoryReset()
                reply(id)
            }
            KEEP_ALIVE -> {
                keptAlive = SystemClock.uptimeMillis()
                reply(id)
            }
            else -> reply(id)
        }
    }

    /** A write in several packets: packet 0 starts it anew; it is kept once it holds the count its first value gives. */
    private fun collect(at: Int, index: Int, part: IntArray) {
        val stream = if (index == 0) ArrayList<Int>().also { incoming[at] = it } else incoming[at] ?: return
        stream.addAll(part.toList())
        if (stream.isNotEmpty() && stream.size >= stream[0] + 1) {
            held[at] = stream.take(stream[0] + 1).toIntArray()
            incoming.remove(at)
        }
    }

    /** Part [index] of a long answer, the way the app asks for the next part until it holds the count of the first. */
    private fun page(stream: IntArray, index: Int): IntArray =
        stream.copyOfRange(minOf(index * PAGE, stream.size), minOf((index + 1) * PAGE, stream.size))

    private fun reply(id: Int, payload: IntArray = IntArray(0)) = send(READ, mask(REPLY, id, payload))

    /** Builds a packet as the app's PacketBuilder frames one and masks it as BleManager2's write loop does. */
    private fun mask(type: Int, id: Int, payload: IntArray): ByteArray {
        val plain = tables.appendChecksum(intArrayOf(type, payload.size + 5, id and 0xFF, tables.randomByte()) + payload)
        val n = plain.size
        val out = IntArray(n)
        val header = plain[3]
        out[0] = type xor (id + header - 154)
        out[1] = plain[1] xor (id + header + 155)
        out[2] = (id - 173) xor header
        out[3] = (header + 191) xor 0xDB
        for (i in 4 until n - 1) out[i] = plain[i] xor (id + header - tables.tableO[i - 4])
        out[n - 1] = plain[n - 1]
        val offset = (out[3] and 2) * 10
        return ByteArray(n) { (out[it] xor tables.tableP[offset + it]).toByte() }
    }

    /** The reverse of the app's masking (as BleManager2 reads a notification); null for a packet that fails its checksum. */
    private fun unmask(value: ByteArray): IntArray? {
        val n = value.size
        if (n < 5) return null
        val offset = if ((value[3].toInt() xor tables.tableP[3]) and 2 != 0) 20 else 0
        if (offset + n > tables.tableP.size || n - 5 > tables.tableO.size) return null
        val d = IntArray(n) { (value[it].toInt() xor tables.tableP[offset + it]).toByte().toInt() }
        val header = ((d[3] xor 0xDB) - 191).toByte().toInt()
        val id = ((d[2] xor header) + 173).toByte().toInt()
        d[3] = header
        d[2] = id
        d[1] = (d[1] xor (id + header + 155)).toByte().toInt()
        d[0] = (d[0] xor (id + header - 154)).toByte().toInt()
        for (i in 4 until n - 1) d[i] = (d[i] xor (id + header - tables.tableO[i - 4])).toByte().toInt()
        val plain = IntArray(n) { d[it] and 0xFF }
        return plain.takeIf { it[n - 1] == tables.checksum(it.copyOfRange(0, n - 1)) }
    }

    // ---- what the pad holds ----

    private fun factoryReset() {
        held.clear()
        val curve = intArrayOf(6, 4, 77, 77, 179, 179, 0)
        held[ROCKER_WRITE] = intArrayOf(14) + curve + curve
        val trigger = intArrayOf(3, 5, 0, 0, 0, 0, 0)
        held[TRIGGER_WRITE] = intArrayOf(14) + trigger + trigger
        val sleep = SLEEP_MINUTES * 60_000 / 5
        held[MOTOR_WRITE] = intArrayOf(8, pad.motor, pad.motor, 0, 0) + IntArray(4) { sleep shr (8 * it) and 0xFF }
        held[TURBO_WRITE] = intArrayOf(13, 12, 0, 0, 0, 0, 0, 0, 0, 0, 'X'.code, 2, 'X'.code, 2)
        held[KEYS_WRITE] = intArrayOf(0)
        held[LIGHT_WRITE] = intArrayOf(6 * LIGHT_GROUPS) + (0 until LIGHT_GROUPS).flatMap { listOf(255, 255, 255, 0, 0, 255) }
    }

    private fun pid() = model.projectCode or (BATTERY shl 12)

    private fun nameStream(): IntArray {
        val name = model.advertisedName.toByteArray().map { it.toInt() and 0xFF }
        return intArrayOf(name.size) + name
    }

    /** The pad's own id: derived from its address, as a unit's id is fixed when it is made. */
    private fun guid(): IntArray =
        MessageDigest.getInstance("MD5").digest(model.address.toByteArray()).map { it.toInt() and 0xFF }.toIntArray()

    /** The lists of command 0xB0 by kind; each list is its count, then its keys with runs shortened as the parser lengthens them. */
    private fun list(kind: Int): IntArray = when (kind) {
        1 -> intArrayOf(10) + pad.features
        2 -> counted(model.buttons + pad.macroKeys.filter { it !in model.buttons })
        3 -> counted(model.buttons)
        4 -> { // the keys that take turbo, then those that take auto turbo: each its count, then its keys
            val keys = intArrayOf(pad.turboKeys.size) + runs(pad.turboKeys)
            intArrayOf(2 * keys.size) + keys + keys
        }
        5 -> counted(pad.macroKeys)
        else -> intArrayOf(0)
    }

    private fun counted(keys: List<Int>): IntArray {
        val body = runs(keys)
        return intArrayOf(body.size + 1, keys.size) + body
    }

    /** 3, 4, 5 is sent as 3, 131: a value from 129 to 136 adds that many minus 129 keys after the one before it. */
    private fun runs(keys: List<Int>): IntArray {
        val out = ArrayList<Int>()
        var i = 0
        while (i < keys.size) {
            var n = 0
            while (i + n + 1 < keys.size && keys[i + n + 1] == keys[i] + n + 1 && n < 7) n++
            out += keys[i]
            if (n > 0) out += 129 + n
            i += n + 1
        }
        return out.toIntArray()
    }

    // ---- key reports: in operation mode and in the key test, one for each key that goes down or up ----

    /** Records of state and key (a trigger adds its travel and one byte, as the key test reads them), 0x1F packets. */
    private fun report(codes: IntArray, down: Boolean) {
        val records = ArrayList<Int>()
        for (code in codes) {
            val key = if (testMode == 1) remapped(code) else code
            records += listOf(if (down) 1 else 0, key)
            if (key == L2 || key == R2) records += listOf(if (down) 255 else 0, 0)
        }
        records.chunked(14).forEach { part -> send(READ, mask(KEY_REPORT, 0, intArrayOf(reports++ and 0xFF) + part)) }
    }

    /** The key that [code] sends after the pad's key changes (0 in the list: unchanged). */
    private fun remapped(code: Int): Int {
        val changes = held.getValue(KEYS_WRITE)
        val at = model.buttons.indexOf(code)
        return if (at >= 0 && at + 1 < changes.size && changes[at + 1] != 0) changes[at + 1] else code
    }

    // ---- OTA: framed commands (length, id low, id high, content), the image on its own characteristic ----

    private fun onOtaCommand(frame: ByteArray) {
        if (frame.size < 3) return
        val id = frame[1].toInt() and 0xFF
        val body = when (id) {
            0x50 -> {
                otaCrc = frame.u(3) shl 8 or frame.u(4)
                otaLength = frame.u(5) shl 16 or (frame.u(6) shl 8) or frame.u(7)
                otaImage.reset()
                otaPackets = 0
                intArrayOf(0)
            }
            0x51 -> intArrayOf(0, OTA_WINDOW shr 8, OTA_WINDOW and 0xFF)
            0x53 -> intArrayOf(if (flash()) 0 else 1)
            else -> intArrayOf(1)
        }
        otaReply(id, body)
    }

    /** Image packets; the pad answers at the end of each window of the size it gave, and at the end of the image. */
    private fun onOtaData(bytes: ByteArray) {
        otaImage.write(bytes)
        otaPackets++
        if (otaPackets * OTA_PACKET % OTA_WINDOW == 0 || otaImage.size() >= otaLength) otaReply(0x52, intArrayOf(0, 0))
    }

    private fun otaReply(id: Int, body: IntArray) =
        send(OTA_COMMAND, (intArrayOf(body.size + 2, id) + body).map { it.toByte() }.toByteArray())

    /** Takes the image when it is whole and its CRC matches; from then on the pad reports the image's version. */
    private fun flash(): Boolean {
        val image = otaImage.toByteArray()
        if (image.size != otaLength || Utils.crc(image) != otaCrc) return false
        imageVersion(image)?.let { firmware = it }
        return true
    }

    companion object {
        private val SERVICE: UUID = UUID.fromString("d7f010e0-660d-46e9-96c3-19c4148bdab5")
        val WRITE: UUID = UUID.fromString("d7f010e1-660d-46e9-96c3-19c4148bdab5")
        val READ: UUID = UUID.fromString("d7f010e2-660d-46e9-96c3-19c4148bdab5")
        private val OTA_SERVICE: UUID = UUID.fromString("0000FF10-0000-1000-8000-00805F9B34FB")
        private val OTA_COMMAND: UUID = UUID.fromString("0000FF11-0000-1000-8000-00805F9B34FB")
        private val OTA_DATA: UUID = UUID.fromString("0000FF12-0000-1000-8000-00805F9B34FB")

        // Packet types (the first byte) that the app's link sends, and those the pad sends back.
        const val RESET = 0x16
        private const val KEEP_ALIVE = 0x1D
        const val LEVEL = 0x1B
        const val INIT = 0x1C
        const val ROCKER_WRITE = 0x31
        const val TRIGGER_WRITE = 0x32
        const val MOTOR_WRITE = 0x33
        const val TURBO_WRITE = 0x34
        const val MACRO_WRITE = 0x35
        const val KEYS_WRITE = 0x36
        const val LIGHT_WRITE = 0x37
        private const val NAME = 0x90
        private const val INFO = 0x91
        private const val GUID = 0x93
        private const val LIST = 0xB0
        private const val MACRO_READ = 0xB5
        private const val TEST = 0xBB
        private const val REPLY = 0x19
        private const val KEY_REPORT = 0x1F

        /** Reads that return what a write set: read type to write type. */
        private val READS = mapOf(0xB1 to ROCKER_WRITE, 0xB2 to TRIGGER_WRITE, 0xB3 to MOTOR_WRITE, 0xB4 to TURBO_WRITE,
            0xB6 to KEYS_WRITE, 0xB7 to LIGHT_WRITE)

        private const val PAGE = 15
        private const val OPERATION_MODE_MS = 2000L
        private const val VID = 0x2DC8
        /**
         * The battery level that pid() packs into the product id is fixed at 8 in this stub, while
         * a real pad's level follows its charge.
         */
        private const val BATTERY = 8
        private const val SLEEP_MINUTES = 15
        private const val LIGHT_GROUPS = 4
        private const val L2 = 7
        private const val R2 = 8
        private const val OTA_PACKET = 100
        private const val OTA_WINDOW = 1000

        fun key(command: Int, sub: Int) = command shl 8 or sub

        /**
         * The version an image names in its head as firmware metadata does ("SOFTWARE_VERSION=1.0.6"),
         * as the pad reports versions: major, then the rest as two decimal digits (1.0.6 is reported as 1.06).
         */
        fun imageVersion(image: ByteArray): Int? {
            val head = String(image, 0, minOf(image.size, 128), Charsets.ISO_8859_1)
            val name = Regex("SOFTWARE_VERSION=([0-9]+\\.[0-9]+\\.[0-9]+)").find(head)?.groupValues?.get(1) ?: return null
            // The app's rule (FirmwareUpdateUtils.versionName2Code): major * 100 + minor * 10 + patch.
            val code = FirmwareUpdateUtils.get().versionName2Code(name)
            val minor = code % 100
            return (code / 100) shl 8 or (minor / 10 shl 4) or (minor % 10)
        }
    }
}

/**
 * What a model of the family has beyond its keys and product id (projectCode): its features, the
 * keys it takes for macros and turbo, and the middle of its vibration levels, where its motors start.
 */
private class PadFacts(val features: IntArray, val macroKeys: List<Int>, val turboKeys: List<Int>, val motor: Int = 170) {
    companion object {
        private val SIDE_MACRO = listOf(18, 19, 13, 14, 15, 16, 1, 2, 3, 4, 5, 6, 7, 8, 11, 12, 93, 94)

        /**
         * Feature bytes as DeviceStateParser reads them: sticks, triggers, motors, turbo, macros,
         * key changes, lights, step extension, OTA (bit 7), motion sensor.
         */
        private fun features(motors: Int, lights: Boolean) =
            intArrayOf(3, 3, motors, 1, 3, 1, if (lights) 1 else 0, 0, 0x80, 0)

        fun of(model: GamepadModel): PadFacts = when (model) {
            GamepadModel.M9_HD -> PadFacts(features(3, true), SIDE_MACRO, (1..8).toList())
            GamepadModel.M6_HD_L, GamepadModel.S1_L -> PadFacts(features(1, false), SIDE_MACRO, listOf(13, 14, 15, 16, 5, 7), 0x26)
            GamepadModel.M6_HD_R, GamepadModel.S1_R -> PadFacts(features(1, false), SIDE_MACRO, listOf(1, 2, 3, 4, 6, 8), 0x26)
            GamepadModel.M12_S_R -> PadFacts(features(1, true), listOf(19, 1, 2, 3, 4, 6, 8, 12, 94, 101, 102),
                listOf(1, 2, 3, 4, 6, 8, 12, 94))
            else -> PadFacts(features(1, true), listOf(18, 13, 14, 15, 16, 5, 7, 11, 93, 101, 102, 95),
                listOf(14, 13, 15, 16, 5, 7, 11, 93, 95)) // M12-S left
        }
    }
}
