// Part of the gamepad stand-in (see FakeGamepad; a device is not rebuilt, this only lets the
// project's code run): the device side of the M12-Pro family, left or right. It advertises the
// vendor data that the app's M12ProOtaProtocol reads, serves one private service whose write
// characteristic takes both the 0x8B config frames (M12ProConfigProtocol) and the 0x8A OTA frames
// (M12ProOtaProtocol), and answers on its notify characteristic in the layouts that the app's
// parsers read: a set keeps its arguments and the matching read returns them, test mode sends
// input reports of the pressed keys, and a firmware image taken in the OTA steps becomes the
// version that the pad reports.
package com.fenrotia.mobapad.device

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.os.Handler
import android.os.Looper
import java.io.ByteArrayOutputStream
import java.util.TreeMap
import java.util.UUID

/** The keys of each side, as the app names them (0xA0 = A); M2 and M1 are the back keys. */
internal val M12_PRO_LEFT_BUTTONS = listOf(164, 165, 166, 170, 172, 209, 210, 211, 212)
internal val M12_PRO_RIGHT_BUTTONS = listOf(160, 161, 162, 163, 167, 168, 169, 171, 173, 174)

internal class M12ProFirmware(private val model: GamepadModel, private val send: (UUID, ByteArray) -> Unit) : PadFirmware {
    private val handler = Handler(Looper.getMainLooper())
    private val left = model.advertisedName.endsWith("-L")

    /** The arguments of the last write of each config command, by command. */
    private val written = HashMap<Int, ByteArray>()
    private val macros = TreeMap<Int, IntArray>() // target key -> key bitmap, interval (10 ms) of each action
    private val pressed = LinkedHashSet<Int>()
    private var testMode = false

    /** Version of the image that the pad runs (major * 100 + minor * 10 + patch). */
    private var version = model.firmware
    private var otaLength = -1L
    private var otaChecksum = 0L
    private val otaImage = ByteArrayOutputStream()

    init {
        factoryReset()
    }

    override fun advertisingData(): ByteArray {
        val name = model.advertisedName.toByteArray()
        val vendor = ByteArray(VENDOR_DATA_SIZE)
        vendor[0] = COMPANY.toByte()
        vendor[1] = (COMPANY shr 8).toByte()
        le16(vendor, 5, VID)
        le16(vendor, 7, if (left) PID_LEFT else PID_RIGHT)
        return byteArrayOf(2, 0x01, 0x06) + // flags: LE general discoverable, no BR/EDR
            byteArrayOf((vendor.size + 1).toByte(), 0xFF.toByte()) + vendor + // manufacturer data
            byteArrayOf((name.size + 1).toByte(), 0x09) + name // complete local name
    }

    override fun services(): List<BluetoothGattService> {
        val service = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(characteristic(WRITE,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE))
        service.addCharacteristic(characteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY))
        return listOf(service)
    }

    override fun written(command: Int, sub: Int): ByteArray? = written[command]?.clone()

    override fun receive(characteristic: UUID, bytes: ByteArray) {
        if (characteristic != WRITE || bytes.size < 9 || bytes.u(0) != 0xEA) return
        when (bytes.u(3)) {
            0x8B -> onConfig(bytes.u(8), bytes.copyOfRange(9, minOf(bytes.size, 8 + bytes.u(5)).coerceAtLeast(9)))
            0x8A -> onOta(bytes)
        }
    }

    override fun linkDown() = setTestMode(false)

    override fun press(codes: IntArray, down: Boolean) {
        val keys = codes.filter { it in model.buttons || it in model.backButtons }
        if (down) pressed.addAll(keys) else pressed.removeAll(keys.toSet())
        if (testMode) report()
    }

    // ---- config: frame = EA 00 00 8B 00 length 48 00, command, arguments ----

    private fun onConfig(command: Int, args: ByteArray) {
        when (command) {
            SET_LIGHTING -> {
                written[command] = args
                reply(command)
            }
            // The layout of the set: mode, brightness, R, G, B, speed.
            GET_LIGHTING -> written.getValue(SET_LIGHTING).let { reply(command, it.u(0), it.u(1), it.u(2), it.u(3), it.u(4), it.u(5)) }
            SET_MACRO -> {
                storeMacroPage(args)
                written[command] = args
                reply(command)
            }
            GET_MACRO -> replyMacroPage(args.u(0), args.u(1))
            // The battery always reads 80 in this stub, whereas a real pad answers with its
            // present charge.
            GET_BATTERY -> reply(command, BATTERY)
            SAVE -> reply(command)
            RESTORE_DEFAULTS -> {
                factoryReset()
                reply(command)
            }
            TEST_MODE -> setTestMode(args.u(0) == 0) // 0 switches it on, 1 off; the app waits for no answer
            in READS -> reply(command, *(written[READS.getValue(command)] ?: ByteArray(0)).map { it.toInt() and 0xFF }.toIntArray())
            in READS.values -> {
                written[command] = args
                reply(command)
            }
            else -> send(NOTIFY, header(0x8B, UNKNOWN_COMMAND) + bytes(command))
        }
    }

    private fun factoryReset() {
        written.clear()
        written[SET_MAPPING] = MAPPING_SLOTS.map { it.toByte() }.toByteArray()
        written[SET_VIBRATION] = bytes(2, 0, 0, 0, 0)
        written[SET_LIGHTING] = bytes(0, 50, 255, 255, 255, 50)
        written[SET_SCREEN_ON_CHARGING_VOLTAGE] = bytes(0)
        macros.clear()
    }

    /** SET_MACRO: target, total actions, actions in this page, start slot, then key bitmap and interval (uint16 LE) each. */
    private fun storeMacroPage(args: ByteArray) {
        val target = args.u(0)
        val total = args.u(1)
        val start = args.u(3)
        val actions = if (start == 0) IntArray(total * 2) else macros[target]?.copyOf(total * 2) ?: IntArray(total * 2)
        for (index in 0 until minOf(args.u(2), total - start)) {
            actions[(start + index) * 2] = le16(args, 4 + index * 4)
            actions[(start + index) * 2 + 1] = le16(args, 6 + index * 4)
        }
        macros[target] = actions
    }

    /** GET_MACRO answer: target, total, actions in this page (at most 30 from the slot), start slot, actions. */
    private fun replyMacroPage(target: Int, slot: Int) {
        val actions = macros[target] ?: IntArray(0)
        val total = actions.size / 2
        val count = (total - slot).coerceIn(0, PAGE)
        val body = ByteArray(4 + count * 4)
        body[0] = target.toByte()
        body[1] = total.toByte()
        body[2] = count.toByte()
        body[3] = slot.toByte()
        for (index in 0 until count) {
            le16(body, 4 + index * 4, actions[(slot + index) * 2])
            le16(body, 6 + index * 4, actions[(slot + index) * 2 + 1])
        }
        send(NOTIFY, header(0x8B, OK) + bytes(GET_MACRO) + body)
    }

    private fun reply(command: Int, vararg values: Int) = send(NOTIFY, header(0x8B, OK) + bytes(command, *values))

    // ---- test mode: input reports of the pressed keys ----

    private fun setTestMode(on: Boolean) {
        testMode = on
        handler.removeCallbacks(reporting)
        if (on) handler.post(reporting)
    }

    private val reporting = object : Runnable {
        override fun run() {
            report()
            handler.postDelayed(this, REPORT_INTERVAL_MS)
        }
    }

    /**
     * 0x0C: sticks (four int16 LE) and the keys as mapped, 0xFF, then the sticks and the keys as
     * pressed. A key's mapping is its slot's value in the mapping table (0 = itself, 0xFF = none).
     */
    private fun report() {
        val mapping = written.getValue(SET_MAPPING)
        val mapped = pressed.mapNotNull { key ->
            val slot = MAPPING_SLOTS.indexOf(key)
            val function = if (slot < 0) key else mapping.u(slot)
            when (function) {
                0 -> key
                0xFF -> null
                else -> function
            }
        }
        // The sticks always go out as zeros in this stub, whereas a real pad reports where its
        // sticks stand.
        val sticks = ByteArray(8)
        send(NOTIFY, header(0x8B, OK) + bytes(INPUT_REPORT) + sticks + mapped.toBytes() + bytes(0xFF) + sticks + pressed.toList().toBytes())
    }

    // ---- OTA: frame = EA 00 01 8A 00 length 00 00, command, arguments; answers carry a uint16 LE length at 8 ----

    private fun onOta(frame: ByteArray) {
        when (frame.u(8)) {
            0x00 -> replyOta(0x80, *le(version, 2), *le(MODEL, 2))
            0x02 -> {
                otaLength = le32(frame, 9)
                otaChecksum = 0
                otaImage.reset()
                replyOta(0x82, 0)
            }
            0x03 -> {
                val length = frame.u(5) - 1
                if (otaLength < 0 || length <= 0 || frame.size < 9 + length) return
                for (index in 9 until 9 + length) otaChecksum += frame.u(index)
                otaImage.write(frame, 9, length)
                replyOta(0x83, *le(otaImage.size(), 4), *le(otaChecksum.toInt(), 4))
            }
            // Reboot into the new image, whose version the command names; an incomplete image is not taken.
            0x01 -> {
                if (otaLength >= 0 && otaImage.size().toLong() == otaLength) version = le32(frame, 9).toInt()
                otaLength = -1
            }
        }
    }

    private fun replyOta(vararg payload: Int) = send(NOTIFY, header(0x8A, 0) + bytes(*le(payload.size, 2)) + bytes(*payload))

    companion object {
        private val SERVICE: UUID = UUID.fromString("ab7de9be-89fe-49ad-828f-118f09df7fd0")
        private val WRITE: UUID = UUID.fromString("649d4ac9-8eb7-4e6c-af44-1ea54fe5f005")
        private val NOTIFY: UUID = UUID.fromString("c765a961-d9d8-4d36-a20a-5315b111836a")

        /** Bluetooth company id that leads the vendor data, and the ids the firmware packages name (as the cloud stand-in). */
        private const val COMPANY = 0x0553
        private const val VID = 0x4D42
        private const val PID_LEFT = 0x124C
        private const val PID_RIGHT = 0x1252
        private const val MODEL = 12
        private const val VENDOR_DATA_SIZE = 26

        private const val SET_MAPPING = 0x01
        private const val SET_VIBRATION = 0x05
        private const val SAVE = 0x09
        private const val RESTORE_DEFAULTS = 0x0A
        private const val TEST_MODE = 0x0B
        private const val INPUT_REPORT = 0x0C
        private const val SET_MACRO = 0x0D
        private const val GET_MACRO = 0x0E
        private const val SET_LIGHTING = 0x0F
        private const val GET_LIGHTING = 0x10
        private const val GET_BATTERY = 0x13
        private const val SET_SCREEN_ON_CHARGING_VOLTAGE = 0x1F

        /** Reads that answer with what their set wrote: read -> set (mapping, stick, vibration, turbo, sleep, curve, macro loop, charging). */
        private val READS = mapOf(0x02 to 0x01, 0x04 to 0x03, 0x06 to 0x05, 0x08 to 0x07, 0x1B to 0x14, 0x18 to 0x17,
            0x1A to 0x19, 0x1D to 0x1C, 0x20 to 0x1F)

        /** The mapping table's slots in order (M12ProConfigValues); each maps to itself by default. */
        private val MAPPING_SLOTS = listOf(0xA0, 0xA1, 0xA2, 0xA3, 0xA4, 0xA5, 0xA6, 0xAA, 0xAC, 0x11, 0xD1, 0xD2, 0xD3, 0xD4,
            0xA7, 0xA8, 0xA9, 0xAB, 0xAD, 0xAE, 0x12, 0x01, 0x02, 0x13, 0x14, 0x15, 0x16)

        private const val OK = 0x78
        private const val UNKNOWN_COMMAND = 0x00
        private const val BATTERY = 80
        private const val PAGE = 30
        private const val REPORT_INTERVAL_MS = 100L

        /** Answer header: EA 01 00, outer command, 00, result code (0x78 = done), 48 00. */
        private fun header(outer: Int, result: Int) = bytes(0xEA, 0x01, 0x00, outer, 0x00, result, 0x48, 0x00)


        /** [value] little-endian in [size] bytes, as ints. */
        private fun le(value: Int, size: Int) = IntArray(size) { (value shr (8 * it)) and 0xFF }
        private fun le16(target: ByteArray, offset: Int, value: Int) {
            target[offset] = value.toByte()
            target[offset + 1] = (value shr 8).toByte()
        }
        private fun le16(source: ByteArray, offset: Int) = source.u(offset) or (source.u(offset + 1) shl 8)
        private fun le32(source: ByteArray, offset: Int) = (le16(source, offset).toLong()) or (le16(source, offset + 2).toLong() shl 16)
    }
}
