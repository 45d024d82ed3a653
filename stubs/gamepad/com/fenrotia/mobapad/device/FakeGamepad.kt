// Stand-in for a gamepad. A device is not rebuilt: this is a plain stand-in that lets the project's
// code run. It sits below the app on Robolectric's Bluetooth shadows: it advertises one model to the
// phone's scans, opens a GATT server with the service and characteristics that the app's protocol
// layer uses, and answers what the app writes through KrFirmware. The app, the FastBle stand-in and
// the protocol layer run unchanged above it.
package com.fenrotia.mobapad.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothManager
import java.util.ArrayDeque
import java.util.UUID

/** The protocol families the stand-in speaks; each has its own device side (a [PadFirmware]). */
enum class Protocol { KR, M12_PRO, M9HD }

/** The models the stand-in can be, with the protocol each speaks. */
enum class GamepadModel(
    /** The name it advertises; the app's scan keys look for exactly this. */
    val advertisedName: String,
    val address: String,
    /** Identity read on connect: project code (3 bytes), firmware (4 bytes, read as "xxMMyymm"), hardware (3 bytes). */
    val projectCode: Int,
    val firmware: Int,
    val hardware: Int,
    /** Key codes as the app names them (160 = A); M1..M4 are 1..4. */
    val buttons: List<Int>,
    val backButtons: List<Int>,
    /** Light positions and the number of light groups at each. */
    val lights: List<Pair<Int, Int>>,
    val protocol: Protocol = Protocol.KR,
) {
    ML35("Mobapad-ML35", "C0:FF:EE:00:00:35", 0x4D3335, 0x00010005, 0x000100, ML35_BUTTONS, BACK_BUTTONS, listOf(4 to 2)),
    PRO2_HD("Mobapad-Pro2-HD", "C0:FF:EE:00:00:21", 0x503248, 0x00010003, 0x000100, PAD_BUTTONS, BACK_BUTTONS, listOf(4 to 2)),
    PRO2_S("Mobapad-Pro2-HD LSR", "C0:FF:EE:00:00:22", 0x503253, 0x00010003, 0x000100, PAD_BUTTONS, BACK_BUTTONS, listOf(4 to 2)),
    C2_LITE("Mobapad C2-lite", "C0:FF:EE:00:00:23", 0x43324C, 0x00010002, 0x000100, PAD_BUTTONS, BACK_BUTTONS, listOf(4 to 2)),
    M9_HD("Mobapad-HB-M9", "C0:FF:EE:00:00:90", 0x0901, 0x0100, 0, listOf(1, 2, 3, 4, 5, 6, 7, 8, 13, 14, 15, 16, 11, 12, 93, 94), emptyList(), emptyList(), Protocol.M9HD),
    M6_HD_L("Mobapad-M6-Joy-L", "C0:FF:EE:00:00:61", 0x0611, 0x0100, 0, listOf(13, 14, 15, 16, 5, 7, 11, 93), emptyList(), emptyList(), Protocol.M9HD),
    M6_HD_R("Mobapad-M6-Joy-R", "C0:FF:EE:00:00:62", 0x0612, 0x0100, 0, listOf(1, 2, 3, 4, 6, 8, 12, 94), emptyList(), emptyList(), Protocol.M9HD),
    S1_L("Mobapad-S1-Joy-L", "C0:FF:EE:00:00:51", 0x0711, 0x0100, 0, listOf(13, 14, 15, 16, 5, 7, 11, 93), emptyList(), emptyList(), Protocol.M9HD),
    S1_R("Mobapad-S1-Joy-R", "C0:FF:EE:00:00:52", 0x0712, 0x0100, 0, listOf(1, 2, 3, 4, 6, 8, 12, 94), emptyList(), emptyList(), Protocol.M9HD),
    M12_S_L("Mobapad-M12-S-L", "C0:FF:EE:00:00:14", 0x0C31, 0x0100, 0, listOf(13, 14, 15, 16, 5, 7, 11, 93, 95), emptyList(), emptyList(), Protocol.M9HD),
    M12_S_R("Mobapad-M12-S-R", "C0:FF:EE:00:00:15", 0x0C32, 0x0100, 0, listOf(1, 2, 3, 4, 6, 8, 12, 94), emptyList(), emptyList(), Protocol.M9HD),
    M12_HD_L("Mobapad-M12-HD-L", "C0:FF:EE:00:00:12", 0x4D314C, 0x00010004, 0x000100, PAD_BUTTONS, BACK_BUTTONS, listOf(2 to 1)),
    M12_HD_R("Mobapad-M12-HD-R", "C0:FF:EE:00:00:13", 0x4D3152, 0x00010004, 0x000100, PAD_BUTTONS, BACK_BUTTONS, listOf(3 to 1)),
    M12_PRO_L("Mobapad-M12-Pro-L", "C0:FF:EE:00:01:20", 0, 100, 0, M12_PRO_LEFT_BUTTONS, listOf(2), emptyList(), Protocol.M12_PRO),
    M12_PRO_R("Mobapad-M12-Pro-R", "C0:FF:EE:00:01:21", 0, 100, 0, M12_PRO_RIGHT_BUTTONS, listOf(1), emptyList(), Protocol.M12_PRO);

    companion object {
        /** The model named by the setting FakeGamepad.MODEL_SETTING (an enum name), else ML35. */
        fun fromSetting(): GamepadModel =
            System.getProperty(FakeGamepad.MODEL_SETTING)?.takeIf { it.isNotBlank() }?.let { valueOf(it.trim().uppercase()) } ?: ML35
    }
}

private val ML35_BUTTONS = (160..172) + (209..212)
private val PAD_BUTTONS = (160..173) + (209..212)
private val BACK_BUTTONS = listOf(1, 2, 3, 4)

/** The device side of one protocol family: what it advertises and serves, and its answers to what the phone writes. */
internal interface PadFirmware {
    fun advertisingData(): ByteArray

    fun services(): List<BluetoothGattService>

    /** Bytes the phone wrote to one of the characteristics. */
    fun receive(characteristic: UUID, bytes: ByteArray)

    /** The phone's link went down. */
    fun linkDown()

    fun press(codes: IntArray, down: Boolean)

    /** The arguments that the last write of this command set, or null. */
    fun written(command: Int, sub: Int): ByteArray?
}

class FakeGamepad private constructor(val model: GamepadModel, private val adapter: BluetoothAdapter) {
    val device: BluetoothDevice = adapter.getRemoteDevice(model.address)
    private val handler = Handler(Looper.getMainLooper())
    private val firmware: PadFirmware = when (model.protocol) {
        Protocol.KR -> KrFirmware(model, ::send)
        Protocol.M12_PRO -> M12ProFirmware(model, ::send)
        Protocol.M9HD -> M9HdFirmware(model, ::send)
    }
    /**
     * Every scan gets this one ScanResult, so its signal strength always reads RSSI (-52) and its
     * timestamp always stays at the moment the gamepad was built. A real peripheral's results
     * carry the strength and time of each sighting.
     */
    private val advertisement =
        ScanResult(device, ScanRecord.parseFromBytes(firmware.advertisingData()), RSSI, SystemClock.elapsedRealtimeNanos())
    private val outbox = ArrayDeque<Pair<UUID, ByteArray>>()
    /** The phone's GATT clients on this device: Android runs several over one connection, and each gets the notifications it subscribed to. */
    private val links = LinkedHashSet<Link>()

    /** Advertises while no phone is connected, as a BLE peripheral does, to every scan whose filters match. */
    private val advertising = object : Runnable {
        override fun run() {
            if (links.isEmpty()) {
                for (scan in shadowOf(adapter.bluetoothLeScanner).activeScans) {
                    val callback = scan.scanCallback() ?: continue
                    val filters = scan.scanFilters()
                    if (filters.isNullOrEmpty() || filters.any { it.matches(advertisement) }) {
                        // Results always arrive as CALLBACK_TYPE_ALL_MATCHES, whatever callback
                        // type the scan's ScanSettings asked for. Android honours first-match and
                        // match-lost settings instead.
                        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement)
                    }
                }
            }
            handler.postDelayed(this, ADVERTISING_INTERVAL_MS)
        }
    }

    private val drain = object : Runnable {
        override fun run() {
            val (characteristic, packet) = outbox.poll() ?: return
            links.toList().forEach { it.notify(characteristic, packet) }
            if (outbox.isNotEmpty()) handler.postDelayed(this, PACKET_GAP_MS)
        }
    }

    init {
        shadowOf(device).setName(model.advertisedName)
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE)
        shadowOf(device).setGattConnectionInterceptor(::onGattOpened)
        // A scan started from now on finds it at once; the advertising below reaches scans that run already.
        shadowOf(adapter.bluetoothLeScanner).addScanResult(advertisement)
        handler.post(advertising)
    }

    /** Holds these buttons down (key codes as the app names them); test mode reports them. */
    fun press(vararg codes: Int) = firmware.press(codes, true)

    fun release(vararg codes: Int) = firmware.press(codes, false)

    /** The arguments (bytes after the sub-command) that the last write of this command set, or null. */
    fun written(command: Int, sub: Int = KrFirmware.NO_SUB): ByteArray? = firmware.written(command, sub)

    /** The phone opened a GATT client to this device: serve the services and come up a moment later. */
    private fun onGattOpened(gatt: BluetoothGatt) {
        val shadow = shadowOf(gatt)
        val characteristics = HashMap<UUID, BluetoothGattCharacteristic>()
        for (service in firmware.services()) {
            shadow.addDiscoverableService(service)
            for (characteristic in service.characteristics) {
                characteristics[characteristic.uuid] = characteristic
                if (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
                    shadow.allowCharacteristicNotification(characteristic)
                }
            }
        }
        shadow.setGattCallback(Link(gatt, shadow.gattCallback, characteristics))
        // A link always comes up after a fixed 30 ms unless the client was closed first. A real
        // connection can take longer or end with an error status, and this code never produces
        // that.
        handler.postDelayed({ if (!shadow.isClosed) shadow.notifyConnection(model.address) }, CONNECT_DELAY_MS)
    }

    /** Sends one notification packet; packets go out in order, a few milliseconds apart, as over the air. */
    private fun send(characteristic: UUID, packet: ByteArray) {
        outbox.add(characteristic to packet)
        // Packets leave in the order sent, at a fixed 5 ms pace. Over the air their spacing
        // depends on the connection interval.
        if (outbox.size == 1) handler.postDelayed(drain, PACKET_GAP_MS)
    }

    /**
     * The device's end of one GATT link. It stands between the shadow GATT and the app's callback:
     * every event goes on to the app, and the device sees what the app writes and subscribes to.
     */
    private inner class Link(
        private val gatt: BluetoothGatt,
        private val app: BluetoothGattCallback,
        private val characteristics: Map<UUID, BluetoothGattCharacteristic>,
    ) : BluetoothGattCallback() {
        private val subscribed = HashSet<UUID>()

        fun notify(uuid: UUID, packet: ByteArray) {
            val characteristic = characteristics[uuid] ?: return
            if (this !in links || uuid !in subscribed) return
            @Suppress("DEPRECATION")
            characteristic.value = packet
            app.onCharacteristicChanged(gatt, characteristic, packet)
        }

        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            // The phone's Bluetooth stack lists the device as connected while a link is up.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                links.add(this)
                shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java))
                    .addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device)
            } else if (links.remove(this) && links.isEmpty()) {
                outbox.clear()
                firmware.linkDown()
                ShadowBluetoothManager.reset()
            }
            app.onConnectionStateChange(g, status, newState)
        }

        override fun onCharacteristicWrite(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val written = shadowOf(g).latestWrittenBytes?.clone()
            // The device sees a write only after the app's onCharacteristicWrite has run, and only
            // when the write succeeded. On a real link, a write with response reaches the
            // peripheral before the phone gets the response.
            app.onCharacteristicWrite(g, characteristic, status)
            if (status == BluetoothGatt.GATT_SUCCESS && written != null && this in links) {
                firmware.receive(characteristic.uuid, written)
            }
        }

        override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            if (descriptor.uuid == CLIENT_CONFIG) {
                @Suppress("DEPRECATION")
                val value = descriptor.value
                if (value == null || value.contentEquals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) {
                    subscribed.remove(descriptor.characteristic.uuid)
                } else {
                    subscribed.add(descriptor.characteristic.uuid)
                }
            }
            app.onDescriptorWrite(g, descriptor, status)
        }

        /** Discovery answers a moment later, as over the air (the shadow answers within discoverServices()). */
        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            handler.post { app.onServicesDiscovered(g, status) }
        }

        override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
            app.onCharacteristicRead(g, c, value, status)

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) =
            @Suppress("DEPRECATION") app.onCharacteristicRead(g, c, status)

        override fun onDescriptorRead(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int, value: ByteArray) =
            app.onDescriptorRead(g, d, status, value)

        @Deprecated("Deprecated in Java")
        override fun onDescriptorRead(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) =
            @Suppress("DEPRECATION") app.onDescriptorRead(g, d, status)

        override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(g, mtu, status)

        override fun onReadRemoteRssi(g: BluetoothGatt, rssi: Int, status: Int) = app.onReadRemoteRssi(g, rssi, status)

        override fun onReliableWriteCompleted(g: BluetoothGatt, status: Int) = app.onReliableWriteCompleted(g, status)

        override fun onPhyUpdate(g: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = app.onPhyUpdate(g, txPhy, rxPhy, status)

        override fun onPhyRead(g: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = app.onPhyRead(g, txPhy, rxPhy, status)

        override fun onServiceChanged(g: BluetoothGatt) = app.onServiceChanged(g)
    }

    companion object {
        /** System property naming the model (a GamepadModel name, e.g. -Dgamepad.model=PRO2_HD); ML35 when unset. */
        const val MODEL_SETTING = "gamepad.model"
        internal val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        private const val RSSI = -52
        private const val ADVERTISING_INTERVAL_MS = 500L
        private const val CONNECT_DELAY_MS = 30L
        private const val PACKET_GAP_MS = 5L

        /**
         * Switches the phone's Bluetooth on and puts the gamepad in range, advertising as [model]
         * (by default the one the setting [MODEL_SETTING] names). Call once per started app.
         */
        @JvmStatic
        @JvmOverloads
        fun install(context: Context, model: GamepadModel = GamepadModel.fromSetting()): FakeGamepad {
            val adapter = context.getSystemService(BluetoothManager::class.java).adapter
            shadowOf(adapter).setEnabled(true)
            return FakeGamepad(model, adapter)
        }
    }
}

/** A characteristic of the stand-in's services, with the client config descriptor where it notifies. */
internal fun characteristic(uuid: UUID, properties: Int): BluetoothGattCharacteristic {
    val permissions = BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE
    val characteristic = BluetoothGattCharacteristic(uuid, properties, permissions)
    if (properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
        characteristic.addDescriptor(BluetoothGattDescriptor(FakeGamepad.CLIENT_CONFIG,
            BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
    }
    return characteristic
}

/** The stand-in's frames are written as ints; these turn them into bytes and read a byte unsigned (0 past the end). */
internal fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }
internal fun List<Int>.toBytes() = ByteArray(size) { this[it].toByte() }
internal fun ByteArray.u(index: Int) = if (index < size) this[index].toInt() and 0xFF else 0
