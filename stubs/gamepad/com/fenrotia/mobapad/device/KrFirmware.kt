// Part of the gamepad stand-in (see FakeGamepad; a device is not rebuilt, this only lets the
// project's code run): the device side of the KR protocol. It reads the frames that the protocol
// layer's requests (com.quavetro.platform.kr.request) write, keeps what each write sets, and answers
// every request in the byte layout that the request's own parser reads. Reply frames are built by
// the protocol's BaseReq, the same framing the app sends with.
package com.fenrotia.mobapad.device

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.os.Handler
import android.os.Looper
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils
import com.quavetro.platform.kr.request.BaseReq
import com.quavetro.platform.util.KeyEvent
import com.quavetro.platform.util.NormalManager
import com.quavetro.platform.util.Utils
import java.io.ByteArrayOutputStream
import java.util.TreeMap
import java.util.UUID

internal class KrFirmware(private val model: GamepadModel, private val send: (UUID, ByteArray) -> Unit) : PadFirmware {
    private val handler = Handler(Looper.getMainLooper())

    /** The arguments of the last write of each command, by key(id, sub). */
    private val written = HashMap<Int, ByteArray>()
    private val burst = HashMap<Int, IntArray>() // key code -> mode (0 turbo, 1 auto, 2 off), speed
    private val multiMapping = LinkedHashMap<Int, ByteArray>() // original key -> its mapping entry
    private val lightEffect = HashMap<Int, ByteArray>() // position shl 8 or group -> open, brightness, speed, big mode, small mode
    private val lightColor = HashMap<Int, ByteArray>() // position shl 8 or group -> r, g, b
    private val joystickDeadZone = HashMap<Int, ByteArray>() // stick (3 left, 4 right) -> min, max
    private val macros = TreeMap<Int, Macro>()
    private var macroSession: MutableSet<Int>? = null

    private var commandBuffer = ByteArray(0)
    private var otaCommandBuffer = ByteArray(0)
    private var mode = 0
    private val pressed = HashSet<Int>()
    private var otaCrc = 0
    private var otaLength = 0
    private val otaImage = ByteArrayOutputStream()

    /** The image the pad runs once a flash has completed; before, the one it left the factory with. */
    private var image: ByteArray? = null

    init {
        factoryReset()
    }

    override fun advertisingData(): ByteArray {
        val name = model.advertisedName.toByteArray()
        return byteArrayOf(2, 0x01, 0x06) + // flags: LE general discoverable, no BR/EDR
            byteArrayOf(3, 0x03, SERVICE_16.toByte(), (SERVICE_16 shr 8).toByte()) + // 16-bit service UUID
            byteArrayOf((name.size + 1).toByte(), 0x09) + name // complete local name
    }

    override fun services(): List<BluetoothGattService> {
        val command = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        command.addCharacteristic(characteristic(COMMAND_WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE))
        command.addCharacteristic(characteristic(COMMAND_NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY))
        val ota = BluetoothGattService(OTA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        ota.addCharacteristic(characteristic(OTA_COMMAND,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY))
        ota.addCharacteristic(characteristic(OTA_DATA,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE))
        return listOf(command, ota)
    }

    override fun written(command: Int, sub: Int): ByteArray? = written[key(command, sub)]?.clone()

    override fun receive(characteristic: UUID, bytes: ByteArray) {
        when (characteristic) {
            COMMAND_WRITE -> commandBuffer = frames(commandBuffer + bytes, ::onCommand)
            OTA_COMMAND -> otaCommandBuffer = frames(otaCommandBuffer + bytes, ::onOtaCommand)
            OTA_DATA -> onOtaData(bytes)
        }
    }

    override fun linkDown() {
        commandBuffer = ByteArray(0)
        otaCommandBuffer = ByteArray(0)
        setMode(0)
    }

    override fun press(codes: IntArray, down: Boolean) {
        if (down) pressed.addAll(codes.toList()) else pressed.removeAll(codes.toSet())
        if (mode == TEST_MODE) report()
    }

    /** Splits a stream into frames by their length byte; returns the incomplete rest. */
    private fun frames(stream: ByteArray, handle: (ByteArray) -> Unit): ByteArray {
        var rest = stream
        while (rest.isNotEmpty()) {
            val length = rest.u(0)
            if (length < 3) return ByteArray(0)
            if (rest.size < length) break
            handle(rest.copyOfRange(0, length))
            rest = rest.copyOfRange(length, rest.size)
        }
        return rest
    }

    // ---- command channel: frame = length, id, content, sequence ----

    private fun onCommand(frame: ByteArray) {
        val id = frame.u(1)
        val content = frame.copyOfRange(2, frame.size - 1)
        if (id !in SUB_COMMANDS || content.isEmpty()) {
            onPlainCommand(id, content)
            return
        }
        val sub = content.u(0)
        val args = content.copyOfRange(1, content.size)
        when (val at = key(id, sub)) {
            key(0x84, 0x01) -> reply(id, bytes(sub, 0) + int(model.projectCode, 3) + int(AGREEMENT, 3) +
                int(firmwareVersion(), 4) + int(model.hardware, 3))
            key(0x77, 0x08) -> replyInPackets(id, bytes(sub), handleInfo())
            key(0x79, 0x01) -> replyInPackets(id, bytes(sub), macroList())
            key(0x82, 0x04) -> replyInPackets(id, bytes(sub), lightPositions())
            key(0x82, 0x05) -> replyInPackets(id, bytes(sub), lightEffects())
            key(0x82, 0x06) -> replyInPackets(id, bytes(sub), currentLights())
            key(0x6C, 0x11) -> replyInPackets(id, bytes(sub, args.u(0)), mappingList())
            key(0x6C, 0x12) -> reply(id, bytes(sub, args.u(0)) + (multiMapping[args.u(1)] ?: bytes(args.u(1), 0)))
            key(0x3F, 0x1E) -> reply(id, bytes(sub, 0) + joystickDeadZone.getValue(3) + joystickDeadZone.getValue(4))
            in ECHO -> reply(id, bytes(sub) + (written[ECHO.getValue(at)] ?: ByteArray(0)).padded(4))
            key(0x05, 0x01) -> {
                factoryReset()
                reply(id, bytes(sub, 0, 0))
            }
            else -> {
                store(at, args)
                reply(id, bytes(sub, 0, 0))
            }
        }
    }

    /** A write of a sub-command: kept under its key, and where it sets part of a table, there too. */
    private fun store(at: Int, args: ByteArray) {
        written[at] = args
        when (at) {
            key(0x6C, 0x10) -> if (args.size >= 3) multiMapping[args.u(1)] = args.part(1, args.size)
            key(0x4E, 0x01) -> lightColor[args.u(0) shl 8 or args.u(1)] = args.part(3, 6)
            key(0x4F, 0x01) -> lightEffect[args.u(0) shl 8 or args.u(1)] = args.part(2, 7)
            key(0x3F, 0x1D) -> joystickDeadZone[args.u(0)] = args.part(1, 3)
            key(0x80, 0x01) -> macros.getOrPut(args.u(1)) { Macro() }.cycleTime = args.part(2, 6)
        }
    }

    private fun onPlainCommand(id: Int, content: ByteArray) {
        when (id) {
            0x31 -> {
                // The battery here always reads 80, whether the pad is in use or charging. A real
                // pad's level moves with its charge.
                reply(id, bytes(BATTERY, 0, BATTERY, BATTERY, 0))
                return
            }
            0x01 -> setMode(content.u(0))
            0x37 -> burst[content.u(0)] = intArrayOf(content.u(1), content.u(2))
            0x36 -> macroSession = HashSet()
            0x34 -> macroSession = null
            0x3A -> addMacroStep(content)
        }
        written[key(id, NO_SUB)] = content
        reply(id, bytes(0, 0, 0))
    }

    private fun reply(id: Int, body: ByteArray) = send(COMMAND_NOTIFY, Frame(id, body).data)

    /** A long reply: packets of header, packet count, packet number (from 1), part of the payload. */
    private fun replyInPackets(id: Int, header: ByteArray, payload: ByteArray) {
        val room = PACKET_SIZE - 5 - header.size
        val parts = if (payload.isEmpty()) listOf(payload) else payload.toList().chunked(room).map { it.toByteArray() }
        parts.forEachIndexed { index, part -> reply(id, header + bytes(parts.size, index + 1) + part) }
    }

    // ---- state tables ----

    private fun factoryReset() {
        written.clear()
        written[key(0x33, 0x01)] = bytes(0, 10) // sleep after 10 minutes
        written[key(0x84, 0x08)] = bytes(0, 1000 shr 8, 1000 and 0xFF) // report rate 1000
        burst.clear()
        multiMapping.clear()
        model.buttons.forEach { multiMapping[it] = bytes(it, 1, 0, 1, it) }
        model.backButtons.forEachIndexed { index, key -> multiMapping[key] = bytes(key, 1, 0, 1, model.buttons[index]) }
        lightEffect.clear()
        lightColor.clear()
        joystickDeadZone[3] = bytes(0, 100)
        joystickDeadZone[4] = bytes(0, 100)
        macros.clear()
        macroSession = null
    }

    /** The written arguments of a command, unsigned, with [defaults] where nothing was written. */
    private fun args(key: Int, vararg defaults: Int): IntArray {
        val stored = written[key] ?: return defaults
        return IntArray(maxOf(stored.size, defaults.size)) { if (it < stored.size) stored.u(it) else defaults[it] }
    }

    /** Key defaults (QueryMacroHandleInfoReq's layout): turbo, trigger, stick, vibration and motion blocks, each after its length. */
    private fun handleInfo(): ByteArray {
        val out = ByteArrayOutputStream()
        out.block((model.buttons + model.backButtons).flatMap { code ->
            val setting = burst[code] ?: intArrayOf(2, TURBO_SPEED)
            listOf(code, setting[0], setting[1])
        })
        val trigger = args(key(0x39, NO_SUB), 0, 100, 0, 100)
        val quick = args(key(0x85, 0x08), 0, 2, 2)
        out.block(listOf(trigger[0], trigger[1], 0, flag(quick[1] == 1), trigger[2], trigger[3], 0, flag(quick[2] == 1)))
        val linear = args(key(0x3E, NO_SUB), 0, 100, 0, 0, 0, 100, 0, 0)
        val dead = args(key(0x3F, 0x12), 0, 0, 0, 0, 0)
        val back = args(key(0x3F, 0x13), 0, 0, 0, 0, 0)
        val curveKey = args(key(0x3F, 0x14), 0, 1, 0, 1, 0)
        val track = args(key(0x3F, 0x15), 0, 1, 1)
        val left = points(key(0x3F, 0x0D))
        val right = points(key(0x3F, 0x0E))
        out.block(listOf(dead[1], dead[2], back[1], back[2]) + linear.slice(0..3) +
            listOf(curveKey[1], curveKey[2], track[1], left.size / 2) + left +
            listOf(dead[3], dead[4], back[3], back[4]) + linear.slice(4..7) +
            listOf(curveKey[3], curveKey[4], track[2], right.size / 2) + right)
        val vibration = args(key(0x35, NO_SUB), 66, 66)
        out.block(listOf(vibration[0], vibration[1]))
        val motion = args(key(0x5B, NO_SUB), 0, 0, 0, 0, 0, 0, 50, 0)
        val horizontal = args(key(0x6A, 0x1A), 0, 0)
        val reversal = args(key(0x6A, 0x0F), 0, 1, 1)
        val compensation = args(key(0x6A, 0x13), 0, 0)
        val curve = args(key(0x6A, 0x1C), 0, 25, 25, 50, 50, 75, 75)
        val secondary = args(key(0x6A, 0x1E), 0, 0, 0, 0, 0, 0)
        out.block(motion.slice(0..7) + listOf(horizontal[1], reversal[1], reversal[2], compensation[1]) +
            curve.slice(1..6) + secondary.slice(1..5))
        return out.toByteArray()
    }

    /** Stick curve points written with sub-command 0x0D (left) or 0x0E (right): count, n, x/y pairs. */
    private fun points(key: Int): List<Int> {
        val stored = written[key] ?: return listOf(25, 25, 50, 50, 75, 75)
        val n = minOf(stored.u(1), (stored.size - 2) / 2)
        return (0 until n * 2).map { stored.u(2 + it) }
    }

    /** The recorded macros (QueryMacroSubReq's layout); steps are numbered from 0 in the order written. */
    private fun macroList(): ByteArray {
        val out = ByteArrayOutputStream()
        for ((value, macro) in macros) {
            if (macro.steps.isEmpty()) continue
            out.write(bytes(value, macro.cycle) + macro.cycleTime + bytes(macro.steps.size))
            macro.steps.values.forEachIndexed { index, step ->
                out.write(bytes(index) + step.copyOfRange(0, 4) + bytes(step.size - 4) + step.copyOfRange(4, step.size))
            }
        }
        return out.toByteArray()
    }

    /** SetMacroSubKeysReq: macro, mode, step, hold time (2), interval (2), keys. A macro's first step in a session starts it anew. */
    private fun addMacroStep(content: ByteArray) {
        if (content.size < 7) return
        val value = content.u(0)
        val macro = macros.getOrPut(value) { Macro() }
        if (macroSession?.add(value) == true) macro.steps.clear()
        macro.cycle = content.u(1)
        macro.steps[content.u(2)] = content.copyOfRange(3, content.size)
    }

    private fun mappingList(): ByteArray {
        val entries = multiMapping.values.fold(ByteArray(0)) { all, entry -> all + entry }
        return bytes(entries.size) + entries
    }

    private fun lightPositions(): ByteArray =
        bytes(1, model.lights.size) + model.lights.flatMap { (position, groups) -> listOf(position, groups) }.toBytes()

    /** One colour; effect 0 (steady) and 1 (breathing), each with small mode 0, at every position. */
    private fun lightEffects(): ByteArray {
        val positions = model.lights.map { it.first }
        return bytes(1, 2) + listOf(0, 1).flatMap { big -> listOf(big, 1, 0, positions.size) + positions }.toBytes()
    }

    private fun currentLights(): ByteArray {
        val out = ByteArrayOutputStream()
        for ((position, groups) in model.lights) {
            for (group in 0 until groups) {
                val at = position shl 8 or group
                out.write(bytes(position) + (lightEffect[at] ?: bytes(1, 50, 50, 0, 0)) + bytes(1) +
                    (lightColor[at] ?: bytes(255, 255, 255)))
            }
        }
        return out.toByteArray()
    }

    // ---- test mode: key reports while mode 0x10 is on ----

    private fun setMode(newMode: Int) {
        mode = newMode
        handler.removeCallbacks(reporting)
        if (mode == TEST_MODE) handler.post(reporting)
    }

    private val reporting = object : Runnable {
        override fun run() {
            report()
            handler.postDelayed(this, REPORT_INTERVAL_MS)
        }
    }

    /** TestModeKeyEventRsp's layout: sticks, key mask bytes 0-3, L2, R2, key mask byte 4. */
    private fun report() {
        var mask = 0L
        for (bit in KeyEvent.getKeyList()) {
            if (NormalManager.getLatestCode(bit) in pressed) mask = mask or bit
        }
        val l2 = if (LT in pressed) 0xFF else 0
        val r2 = if (RT in pressed) 0xFF else 0
        // Sticks always report centred (0x80 on each axis), and L2/R2 are only fully released (0)
        // or fully pressed (0xFF), because press() takes only key codes. A real pad reports
        // analogue positions in between.
        reply(0x07, bytes(0x80, 0x80, 0x80, 0x80) + (0 until 4).map { (mask shr (8 * it)).toInt() and 0xFF }.toBytes() +
            bytes(l2, r2, (mask shr 32).toInt() and 0xFF))
    }

    // ---- OTA: commands on one characteristic (length, id low, id high, content), image on another ----

    private fun onOtaCommand(frame: ByteArray) {
        val id = frame.u(1) or (frame.u(2) shl 8)
        val content = frame.copyOfRange(3, frame.size)
        val body = when (id) {
            0x50 -> {
                otaCrc = content.u(0) shl 8 or content.u(1)
                otaLength = content.u(2) shl 16 or (content.u(3) shl 8) or content.u(4)
                otaImage.reset()
                bytes(0)
            }
            0x51 -> bytes(0, OTA_CHUNK shr 8, OTA_CHUNK and 0xFF)
            0x53 -> {
                val complete = otaImage.size() == otaLength && Utils.crc(otaImage.toByteArray()) == otaCrc
                // A completed image is only kept for firmwareVersion() to read, and the link stays
                // up. A real device has to restart to run new firmware.
                if (complete) image = otaImage.toByteArray()
                bytes(if (complete) 0 else 1)
            }
            else -> bytes(0)
        }
        send(OTA_COMMAND, Frame(id, body).data)
    }

    /**
     * The version of the image it runs, in the layout of the identity reply (MM and mm of "xxMMyymm"
     * read as decimal digits). A flashed image names its version as firmware metadata does,
     * "SOFTWARE_VERSION=1.1.0" (the key the app's M12ProFirmwarePackageParser reads); its number by
     * the app's rule (FirmwareUpdateUtils.versionName2Code) is MM hundreds and mm. An image that
     * names none leaves the factory version.
     */
    private fun firmwareVersion(): Int {
        val name = image?.let { VERSION.find(String(it, Charsets.ISO_8859_1))?.groupValues?.get(1) } ?: return model.firmware
        val code = FirmwareUpdateUtils.get().versionName2Code(name)
        return decimalDigits(code / 100) shl 16 or decimalDigits(code % 100)
    }

    /** Counts the image bytes and reports the total after each chunk (SetDataSendReq's layout). */
    private fun onOtaData(bytes: ByteArray) {
        otaImage.write(bytes)
        val received = otaImage.size()
        if (received % OTA_CHUNK == 0 || received >= otaLength) send(OTA_COMMAND, Frame(0x52, bytes(0, 0) + int(received, 4)).data)
    }

    private class Macro {
        var cycle = 0
        var cycleTime = ByteArray(4)
        val steps = TreeMap<Int, ByteArray>() // step -> hold time (2), interval (2), keys
    }

    /** A reply frame: length, id, body, sequence, as every request is framed. */
    private class Frame(id: Int, body: ByteArray) : BaseReq<Any?>(id) {
        init {
            content = body
        }

        override fun getBeanRsp(): Any? = null
    }

    companion object {
        private const val SERVICE_16 = 0xFF00
        private val SERVICE: UUID = UUID.fromString("0000FF00-0000-1000-8000-00805F9B34FB")
        private val OTA_SERVICE: UUID = UUID.fromString("0000FF10-0000-1000-8000-00805F9B34FB")
        val COMMAND_WRITE: UUID = UUID.fromString("0000FF01-0000-1000-8000-00805F9B34FB")
        val COMMAND_NOTIFY: UUID = UUID.fromString("0000FF02-0000-1000-8000-00805F9B34FB")
        val OTA_COMMAND: UUID = UUID.fromString("0000FF11-0000-1000-8000-00805F9B34FB")
        val OTA_DATA: UUID = UUID.fromString("0000FF12-0000-1000-8000-00805F9B34FB")
        const val NO_SUB = 0x100

        /** Commands whose content leads with a sub-command (from the request classes). */
        private val SUB_COMMANDS = setOf(0x05, 0x32, 0x33, 0x3F, 0x41, 0x42, 0x4E, 0x4F, 0x55, 0x56, 0x67, 0x6A,
            0x6C, 0x70, 0x77, 0x79, 0x80, 0x82, 0x84, 0x85, 0x86, 0x87)

        /** Queries that return what a write set, to the write's key: the reply is sub-command, then the written arguments. */
        private val ECHO = mapOf(
            key(0x32, 0x01) to key(0x33, 0x01), // sleep time
            key(0x84, 0x09) to key(0x84, 0x08), // report rate
            key(0x84, 0x0B) to key(0x84, 0x0A), // charging dock
            key(0x6A, 0x0A) to key(0x6A, 0x09), // motion mapping type
            key(0x6A, 0x1B) to key(0x6A, 0x1A), // motion horizontal axis
            key(0x6A, 0x23) to key(0x6A, 0x22), // motion X/Y ratio
            key(0x6A, 0x25) to key(0x6A, 0x24), // motion outer dead zone
            key(0x6A, 0x2A) to key(0x6A, 0x29), // motion axis exchange
            key(0x70, 0x09) to key(0x70, 0x08), // aisle light switch
            key(0x70, 0x0B) to key(0x70, 0x0A), // aisle light brightness
            key(0x70, 0x0D) to key(0x70, 0x0C), // spotlight switch
            key(0x67, 0x0C) to key(0x67, 0x0B), // trigger test vibration
            key(0x67, 0x0E) to key(0x67, 0x0D), // trigger vibration
        )

        private val VERSION = Regex("SOFTWARE_VERSION=([0-9.]+)")
        private const val TEST_MODE = 0x10
        private const val AGREEMENT = 0x000100
        private const val BATTERY = 80
        private const val TURBO_SPEED = 8
        private const val LT = 165
        private const val RT = 168
        private const val PACKET_SIZE = 20
        private const val OTA_CHUNK = 160
        private const val REPORT_INTERVAL_MS = 100L

        private fun key(id: Int, sub: Int) = id shl 9 or sub
        private fun flag(on: Boolean) = if (on) 1 else 0

        /** 0..99 as two decimal digits in one byte (12 is 0x12). */
        private fun decimalDigits(value: Int) = value / 10 shl 4 or value % 10
        private fun ByteArray.padded(size: Int) = if (this.size >= size) this else copyOf(size)

        /** Bytes [from] until [to], zeros where the array is shorter. */
        private fun ByteArray.part(from: Int, to: Int) = ByteArray(to - from) { if (from + it < size) this[from + it] else 0 }

        /** [value] big-endian in [size] bytes. */
        private fun int(value: Int, size: Int) = ByteArray(size) { (value shr (8 * (size - 1 - it))).toByte() }

        private fun ByteArrayOutputStream.block(values: List<Int>) {
            write(values.size)
            write(values.toBytes())
        }
    }
}
