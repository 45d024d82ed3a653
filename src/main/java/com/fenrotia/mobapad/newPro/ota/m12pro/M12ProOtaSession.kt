/*
 * Runs a firmware update for one BLE device as a state machine kept in this object's fields on the
 * main thread. Binding parses the advertisement identity, enables notifications through
 * M12ProBleChannel, requests MTU 247 and sends GET_VERSION, and the parsed reply sets READY.
 * startUpgrade checks the firmware package against the device, takes the OTA lock and sends
 * START_UPDATE. After that, each notify ACK releases the next APROM block until a REBOOT frame is
 * written. Writes only arm timeouts; handleNotification drives progress, and every failure path
 * goes through failDeviceInfo or failUpgrade, which release the OTA lock.
 */
package com.fenrotia.mobapad.newPro.ota.m12pro

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.os.Handler
import android.os.Looper
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProBleChannel
import com.fenrotia.mobapad.newPro.utils.KLog2
import java.util.UUID

/**
 * M12-Pro OTA 会话。
 *
 * FastBLE 的 [BleWriteCallback] 只代表本地写请求完成，不代表设备完成业务处理。
 * 设备信息、开始升级和数据块的推进都以解析成功的 Notify 响应为准。
 */
object M12ProOtaSession {
    private const val TAG = "M12ProOtaSession"

    /**
     * Phases run IDLE, ENABLING_NOTIFY, NEGOTIATING_MTU, READING_DEVICE_INFO, READY, then
     * STARTING, TRANSFERRING, REBOOTING, COMPLETED. FAILED can be entered from any phase. Handlers
     * compare against this value to drop callbacks that arrive late for a phase already left.
     */
    enum class State {
        IDLE,
        ENABLING_NOTIFY,
        NEGOTIATING_MTU,
        READING_DEVICE_INFO,
        READY,
        STARTING,
        TRANSFERRING,
        REBOOTING,
        COMPLETED,
        FAILED
    }

    /** 设备信息读取结果回调。 */
    interface DeviceInfoListener {
        fun onDeviceInfoReady(info: M12ProOtaProtocol.DeviceInfo)
        fun onDeviceInfoFailure(reason: String)
    }

    /** 固件升级进度与结果回调。 */
    interface UpgradeListener {
        fun onFailure(reason: String)
        fun onProgress(progress: Int)
        fun onSuccess()
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var bleDevice: BleDevice? = null
    private var advertisementIdentity: M12ProOtaProtocol.AdvertisementIdentity? = null
    private var deviceInfo: M12ProOtaProtocol.DeviceInfo? = null
    private var firmwareImage: M12ProFirmwarePackageParser.FirmwareImage? = null
    private var state: State = State.IDLE
    /**
     * Byte count of APROM already handed to the write queue, including the block still in flight.
     * The next data ACK must echo exactly this offset.
     */
    private var sentOffset = 0
    /**
     * Running sum of the per-block checksums up to sentOffset. It is compared with the checksum
     * the device reports in each data ACK.
     */
    private var sentChecksum = 0L
    /**
     * Set by the first failure so that only one failure callback is delivered. It is cleared only
     * by resetSession, so any later failure in the same session is logged nowhere and reported to
     * no one.
     */
    private var failureDelivered = false
    /**
     * Holds at most one pending timeout. scheduleTimeout cancels the previous one before posting a
     * new one.
     */
    private var timeoutRunnable: Runnable? = null

    private var deviceInfoListener: DeviceInfoListener? = null
    private var upgradeListener: UpgradeListener? = null

    fun setUpgradeListener(listener: UpgradeListener?) {
        upgradeListener = listener
    }

    /** 绑定设备：解析广播身份、打开 Notify、协商 MTU 后读取设备信息。 */
    fun bindAndReadDeviceInfo(device: BleDevice, listener: DeviceInfoListener) = runOnMain {
        // Starts from a clean session, clearing the FAILED state and the failure latch from an
        // earlier run, but keeps the upgrade listener set separately via setUpgradeListener.
        resetSession(keepUpgradeListener = true)
        bleDevice = device
        deviceInfoListener = listener

        val identity = M12ProOtaProtocol.parseAdvertisementIdentity(device.scanRecord).getOrElse { error ->
            failDeviceInfo("读取 M12-Pro 广播身份失败: ${error.message}")
            return@runOnMain
        }
        advertisementIdentity = identity
        state = State.ENABLING_NOTIFY
        // Routes raw notify data from the shared channel into this session. It must be set before
        // notifications are enabled so that no response is missed.
        M12ProBleChannel.otaNotificationListener = ::handleNotification
        KLog2.i(TAG, "OTA_CONNECT_READY: name=${device.name}, 开始打开 Notify")
        KLog2.i(
            TAG,
            "OTA_DEVICE_INFO_FLOW: ENABLE_NOTIFY(c765a961-d9d8-4d36-a20a-5315b111836a) -> REQUEST_MTU(247) " +
                "-> TX outer=0x8A, command=${M12ProOtaProtocol.describeCommand(0x00)} -> " +
                "RX expected=${M12ProOtaProtocol.describeCommand(0x80)}"
        )

        // Raises the connection priority before the handshake so the later back-to-back block
        // writes and ACKs are not slowed by the default connection interval.
        BleManager.getInstance().requestConnectionPriority(device, BluetoothGatt.CONNECTION_PRIORITY_HIGH)
        enableNotification(device)
    }

    /**
     * 启动固件传输。调用方必须在完整版本确认成功后调用。
     *
     * OTA 与配置命令通过 [M12ProBleChannel.tryAcquireOta] 互斥。
     */
    fun startUpgrade(firmwareBytes: ByteArray) = runOnMain {
        // Only READY is accepted, which means bindAndReadDeviceInfo has finished and no earlier
        // upgrade left the session in FAILED. A failure here also sets FAILED, so the device must
        // be bound again before retrying.
        if (state != State.READY) {
            failUpgrade("M12-Pro OTA 尚未就绪，当前状态=$state")
            return@runOnMain
        }
        val identity = advertisementIdentity ?: run {
            failUpgrade("M12-Pro 设备身份信息不完整")
            return@runOnMain
        }
        val info = deviceInfo ?: run {
            failUpgrade("M12-Pro 设备身份信息不完整")
            return@runOnMain
        }

        val image = M12ProFirmwarePackageParser.parse(firmwareBytes).getOrElse { error ->
            failUpgrade("M12-Pro 固件包校验失败: ${error.message}")
            return@runOnMain
        }
        // Vendor and product IDs come from the advertisement, and the model comes from the
        // GET_VERSION reply. All three must equal the values in the firmware package.
        if (identity.vid != image.vid ||
            identity.pid != image.pid ||
            info.model != image.model
        ) {
            failUpgrade(
                "M12-Pro 固件与设备不匹配: " +
                    "deviceVid=${formatHex(identity.vid)}, firmwareVid=${formatHex(image.vid)}, " +
                    "devicePid=${formatHex(identity.pid)}, firmwarePid=${formatHex(image.pid)}, " +
                    "deviceModel=${info.model}, firmwareModel=${image.model}"
            )
            return@runOnMain
        }

        // The lock is taken only after every check has passed, so config commands on
        // M12ProBleChannel are blocked only while a transfer is actually starting.
        if (!M12ProBleChannel.tryAcquireOta()) {
            failUpgrade("M12-Pro 配置命令正在执行，暂不能开始 OTA")
            return@runOnMain
        }

        firmwareImage = image
        // Counters restart at zero so that the first data ACK is compared against the first block
        // alone.
        sentOffset = 0
        sentChecksum = 0L
        state = State.STARTING
        upgradeListener?.onProgress(0)
        KLog2.i(TAG, "OTA_START_SEND: version=${image.versionName}, apromLength=${image.aprom.size}")
        writeFrame(M12ProOtaProtocol.buildStartUpdate(image.aprom.size.toLong()), timeoutMs = 10_000L)
    }

    /** 仅处理当前会话设备的断开。 */
    fun onDisconnected(device: BleDevice) = runOnMain {
        // Disconnects of other devices are ignored by comparing device keys.
        if (bleDevice?.key != device.key) return@runOnMain
        M12ProBleChannel.onDisconnected(device)
        val reason = "M12-Pro BLE 已断开，阶段=$state"
        // The failure goes to the listener of the phase that was running. Disconnects while IDLE,
        // READY, COMPLETED or FAILED just clear the session without a callback.
        when (state) {
            State.ENABLING_NOTIFY,
            State.NEGOTIATING_MTU,
            State.READING_DEVICE_INFO -> failDeviceInfo(reason)
            State.STARTING,
            State.TRANSFERRING,
            State.REBOOTING -> failUpgrade(reason)
            else -> resetSession(keepUpgradeListener = true)
        }
    }

    private fun enableNotification(device: BleDevice) {
        M12ProBleChannel.bind(
            device = device,
            onNotifyReady = {
                if (state != State.ENABLING_NOTIFY) return@bind
                state = State.NEGOTIATING_MTU
                KLog2.i(TAG, "OTA_NOTIFICATION_ENABLED: 请求 MTU=247")
                requestMtu(device)
            },
            onFailure = { reason ->
                failDeviceInfo("M12-Pro Notify 开启失败: $reason")
            }
        )
    }

    private fun requestMtu(device: BleDevice) {
        BleManager.getInstance().setMtu(device, 247, object : BleMtuChangedCallback() {
            override fun onSetMTUFailure(exception: BleException) {
                failDeviceInfo("M12-Pro MTU 协商失败: ${exception.description}")
            }

            override fun onMtuChanged(mtu: Int) {
                // A MTU result that arrives after a failure or reset is ignored. The negotiated
                // value is only logged; block size does not depend on it.
                if (state != State.NEGOTIATING_MTU) return
                KLog2.i(TAG, "OTA_MTU_CHANGED协商成功: mtu=$mtu")
                state = State.READING_DEVICE_INFO
                // GET_VERSION goes out 100 ms after the MTU change. The state is checked again
                // when it runs, so a failure or disconnect during the delay prevents the write.
                mainHandler.postDelayed({
                    if (state == State.READING_DEVICE_INFO) {
                        writeFrame(M12ProOtaProtocol.buildGetVersion(), timeoutMs = 10_000L)
                    }
                }, 100L)
            }
        })
    }

    // 响应命令字：0x80 GET_VERSION ACK，0x82 START_UPDATE ACK，0x83 数据 ACK。
    private fun handleNotification(data: ByteArray) = runOnMain {
        // Notifications outside the three waiting phases are dropped, for example a late ACK
        // arriving after FAILED or during REBOOTING.
        if (state !in setOf(State.READING_DEVICE_INFO, State.STARTING, State.TRANSFERRING)) return@runOnMain
        // Frames that cannot be unwrapped are logged and skipped rather than failing the flow. A
        // pending timeout still catches a device that never answers properly.
        val payload = M12ProOtaProtocol.extractResponsePayload(data).getOrElse { error ->
            KLog2.w(TAG, "OTA_RX_IGNORED: 响应解析失败=${error.message}, raw=${formatResponsePreview(data)}")
            return@runOnMain
        }
        val command = M12ProOtaProtocol.responseCommand(payload)
        // Data ACKs arrive once per block, so they are left out of this debug log to keep it
        // small.
        if (command != 0x83) {
            KLog2.d(
                TAG,
                "OTA_RX: state=$state, command=${M12ProOtaProtocol.describeCommand(command)}, " +
                    "payloadLength=${payload.size}, raw=${formatResponsePreview(data)}"
            )
        }
        // 命令字必须与阶段完全匹配，错包/乱包不能推进。
        when {
            state == State.READING_DEVICE_INFO && command == 0x80 -> {
                handleDeviceInfoResponse(payload)
            }
            state == State.STARTING && command == 0x82 -> {
                cancelTimeout()
                state = State.TRANSFERRING
                KLog2.i(TAG, "OTA_START_ACK: 开始发送 APROM")
                sendNextFirmwareBlock()
            }
            state == State.TRANSFERRING && command == 0x83 -> {
                handleDataAcknowledgement(payload)
            }
            // A known response command in the wrong phase, such as 0x83 while STARTING, aborts the
            // flow. Unknown commands are only logged.
            command in setOf(0x80, 0x82, 0x83) -> {
                failCurrentFlow("M12-Pro OTA 响应与状态不匹配: command=$command, state=$state")
            }
            else -> KLog2.w(
                TAG,
                "OTA_RX_IGNORED: command=$command, state=$state, payloadLength=${payload.size}, " +
                    "raw=${formatResponsePreview(data)}"
            )
        }
    }

    /** 日志只输出前 64 字节。 */
    private fun formatResponsePreview(data: ByteArray): String {
        // For example, a 100-byte frame logs its first 64 bytes as hex followed by "...(100
        // bytes)". A frame of 64 bytes or fewer is logged in full.
        val limit = minOf(data.size, 64)
        val preview = data.copyOfRange(0, limit)
            .joinToString(" ") { "%02X".format(it.toInt() and 0xFF) }
        return if (data.size > limit) "$preview ...(${data.size} bytes)" else preview
    }

    private fun handleDeviceInfoResponse(payload: ByteArray) {
        // The timeout is cancelled only after a successful parse. A parse failure goes through
        // failDeviceInfo, which cancels the timeout itself.
        val info = M12ProOtaProtocol.parseDeviceInfo(payload).getOrElse { error ->
            failDeviceInfo("M12-Pro 设备信息解析失败: ${error.message}")
            return
        }
        cancelTimeout()
        deviceInfo = info
        state = State.READY
        KLog2.i(TAG, "OTA_GET_VERSION_ACK: version=${info.versionName}, model=${info.model}")
        deviceInfoListener?.onDeviceInfoReady(info)
        // Cleared so that a later failure in the same session does not also reach the device-info
        // listener.
        deviceInfoListener = null
    }

    private fun handleDataAcknowledgement(payload: ByteArray) {
        val ack = M12ProOtaProtocol.parseDataAcknowledgement(payload).getOrElse { error ->
            failUpgrade("M12-Pro DATA ACK 解析失败: ${error.message}")
            return
        }
        cancelTimeout()
        // Both the cumulative offset and the cumulative checksum must match what was sent. A lost,
        // repeated or corrupted block therefore fails the upgrade instead of being resent.
        if (ack.offset != sentOffset.toLong() || ack.checksum != sentChecksum) {
            failUpgrade(
                "M12-Pro DATA ACK 不匹配: deviceOffset=${ack.offset}, appOffset=$sentOffset, " +
                    "deviceChecksum=${ack.checksum}, appChecksum=$sentChecksum"
            )
            return
        }
        val image = firmwareImage ?: run {
            failUpgrade("M12-Pro OTA APROM 状态丢失")
            return
        }
        // Integer percentage of acknowledged bytes. For example, an ACK at offset 470 of a
        // 500-byte APROM reports 94, and the last ACK reports 100.
        val progress = ((ack.offset * 100L) / image.aprom.size).toInt()
        upgradeListener?.onProgress(progress)
        KLog2.d(TAG, "OTA_DATA_ACK: progress=$progress, offset=${ack.offset}/${image.aprom.size}, checksum=${ack.checksum}")

        // Once the last block is acknowledged, REBOOT is written with no timeout. Completion is
        // then taken from the local write callback, because the device may restart without
        // replying.
        if (sentOffset == image.aprom.size) {
            state = State.REBOOTING
            KLog2.i(TAG, "OTA_REBOOT_SEND: version=${image.versionCode}")
            writeFrame(M12ProOtaProtocol.buildReboot(image.versionCode), timeoutMs = null)
        } else {
            sendNextFirmwareBlock()
        }
    }

    private fun sendNextFirmwareBlock() {
        val image = firmwareImage ?: run {
            failUpgrade("M12-Pro OTA APROM 未准备")
            return
        }
        // Blocks are at most 235 bytes. For example, a 500-byte APROM is sent as 235, 235 and 30
        // bytes, with sentOffset reaching 235, 470 and 500.
        val length = minOf(235, image.aprom.size - sentOffset)
        if (length <= 0) {
            failUpgrade("M12-Pro OTA 没有可发送的数据块")
            return
        }
        val frame = M12ProOtaProtocol.buildFirmwareData(image.aprom, sentOffset, length)
        // The checksum and offset are advanced before the write. This way they already describe
        // the end of the in-flight block, which is what the next ACK is checked against.
        sentChecksum += M12ProOtaProtocol.checksum(image.aprom, sentOffset, length)
        sentOffset += length
        writeFrame(frame, timeoutMs = 10_000L)
    }

    private fun writeFrame(frame: ByteArray, timeoutMs: Long?) {
        val device = bleDevice ?: run {
            failCurrentFlow("M12-Pro OTA 写入失败: 设备为空")
            return
        }
        // The write type is chosen again before every frame, because it is set on the shared
        // characteristic object.
        configurePackWriteType(device)
        // The timeout is armed before the write is queued. It watches the current state, so any
        // state change, such as a START ACK moving to TRANSFERRING, disarms it in effect.
        timeoutMs?.let { scheduleTimeout(it) }
        val requestCommand = M12ProOtaProtocol.requestCommand(frame)
        // 固件数据帧（0x03）不逐包记录日志。
        if (requestCommand != 0x03) {
            KLog2.d(
                TAG,
                "OTA_TX_SUBMIT: state=$state, ${M12ProOtaProtocol.describeRequest(frame)}"
            )
        }
        BleManager.getInstance().write(
            device,
            "ab7de9be-89fe-49ad-828f-118f09df7fd0",
            "649d4ac9-8eb7-4e6c-af44-1ea54fe5f005",
            frame,
            false,
            object : BleWriteCallback() {
                // This only means the local stack accepted the bytes. For every frame except
                // REBOOT, the protocol moves on only when the matching notify arrives.
                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                    if (requestCommand != 0x03) {
                        KLog2.d(
                            TAG,
                            "OTA_TX_SUCCESS: state=$state, command=${M12ProOtaProtocol.describeCommand(requestCommand)}, " +
                                "writtenLength=${justWrite.size}, progress=$current/$total"
                        )
                    }
                    // REBOOT（0x01）写成功即视为升级完成。
                    if (requestCommand == 0x01 &&
                        state == State.REBOOTING
                    ) {
                        cancelTimeout()
                        state = State.COMPLETED
                        M12ProBleChannel.releaseOta()
                        KLog2.i(TAG, "OTA_COMPLETE: REBOOT 写入成功")
                        upgradeListener?.onSuccess()
                    }
                }

                // A local write failure ends whichever flow the current state belongs to.
                override fun onWriteFailure(exception: BleException) {
                    failCurrentFlow(
                        "M12-Pro OTA 写入失败: command=$requestCommand, error=${exception.description}"
                    )
                }
            }
        )
    }

    /** 按特征属性设置写入类型，支持无响应写入时优先使用。 */
    private fun configurePackWriteType(device: BleDevice) {
        // If the GATT, service or characteristic is not available, the write type is left
        // unchanged and the write is still attempted.
        val characteristic = BleManager.getInstance().getBluetoothGatt(device)
            ?.getService(UUID.fromString("ab7de9be-89fe-49ad-828f-118f09df7fd0"))
            ?.getCharacteristic(UUID.fromString("649d4ac9-8eb7-4e6c-af44-1ea54fe5f005"))
            ?: return
        // Write without response is preferred when the characteristic supports it. Otherwise a
        // plain write is used if supported; if neither is supported, the existing type is kept.
        characteristic.writeType = when {
            characteristic.properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE != 0 ->
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            characteristic.properties and BluetoothGattCharacteristic.PROPERTY_WRITE != 0 ->
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            else -> characteristic.writeType
        }
    }

    private fun scheduleTimeout(timeoutMs: Long) {
        cancelTimeout()
        // The state at scheduling time is captured. The timeout fires only if the session is still
        // in that phase, so a stale runnable that missed cancellation does nothing.
        val watchedState = state
        timeoutRunnable = Runnable {
            if (state == watchedState) {
                failCurrentFlow("M12-Pro OTA 等待响应超时: state=$watchedState")
            }
        }.also { mainHandler.postDelayed(it, timeoutMs) }
    }

    private fun cancelTimeout() {
        timeoutRunnable?.let(mainHandler::removeCallbacks)
        timeoutRunnable = null
    }

    private fun failCurrentFlow(reason: String) {
        // Failures during the handshake phases go to the device-info listener. Every other phase,
        // including READY and IDLE, reports through the upgrade listener.
        when (state) {
            State.ENABLING_NOTIFY,
            State.NEGOTIATING_MTU,
            State.READING_DEVICE_INFO -> failDeviceInfo(reason)
            else -> failUpgrade(reason)
        }
    }

    private fun failDeviceInfo(reason: String) {
        if (failureDelivered) return
        failureDelivered = true
        cancelTimeout()
        state = State.FAILED
        // The OTA lock is released on every failure path, so config commands become available
        // again even if the lock was never taken in this session.
        M12ProBleChannel.releaseOta()
        KLog2.e(TAG, reason)
        deviceInfoListener?.onDeviceInfoFailure(reason)
        deviceInfoListener = null
    }

    private fun failUpgrade(reason: String) {
        if (failureDelivered) return
        failureDelivered = true
        cancelTimeout()
        state = State.FAILED
        M12ProBleChannel.releaseOta()
        KLog2.e(TAG, "OTA_FAILED: $reason")
        upgradeListener?.onFailure(reason)
    }

    private fun resetSession(keepUpgradeListener: Boolean) {
        cancelTimeout()
        M12ProBleChannel.releaseOta()
        // Everything except the upgrade listener returns to its start value. The channel's
        // notification listener is left pointing at this session.
        state = State.IDLE
        bleDevice = null
        advertisementIdentity = null
        deviceInfo = null
        firmwareImage = null
        sentOffset = 0
        sentChecksum = 0L
        failureDelivered = false
        deviceInfoListener = null
        if (!keepUpgradeListener) upgradeListener = null
    }

    private fun runOnMain(action: () -> Unit) {
        // Calls made on the main thread run at once, and calls from other threads are posted. This
        // keeps all state changes on one thread without locking.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post { action() }
    }

    /**
     * Masks to 16 bits before printing, so 0x1A prints as 0x001A and -1 prints as 0xFFFF.
     */
    private fun formatHex(value: Int): String = "0x%04X".format(value and 0xFFFF)
}
