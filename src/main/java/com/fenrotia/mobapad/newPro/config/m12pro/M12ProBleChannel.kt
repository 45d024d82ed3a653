/*
 * Holds one bound BLE device and carries all traffic over one private service: bind opens a single
 * notify subscription, and each incoming frame is routed by its fourth byte to the config or OTA
 * listener. Writes are refused until a device is bound and notify has succeeded. Config and OTA
 * sessions take turns through the owner slot, which can only be taken when the channel is ready
 * and free. Switching devices, a disconnect or a failed probe reset device, notify flag and owner
 * together.
 */
package com.fenrotia.mobapad.newPro.config.m12pro

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.fenrotia.mobapad.newPro.utils.KLog2

/**
 * M12-Pro MoBAPad 私有 ATT 流量的共享通道。
 *
 * 该对象同时维护共享 Notify、写入前置条件和独占；Config 与 OTA 通过此独占仲裁。
 * 连接断开事件会在这一处清理共享状态。
 */
object M12ProBleChannel {

    enum class Owner { NONE, CONFIG, OTA }
    enum class NotificationKind { OTA, CONFIG, UNKNOWN }

    private const val SERVICE_UUID = "ab7de9be-89fe-49ad-828f-118f09df7fd0"
    private const val WRITE_UUID = "649d4ac9-8eb7-4e6c-af44-1ea54fe5f005"
    private const val NOTIFY_UUID = "c765a961-d9d8-4d36-a20a-5315b111836a"

    private var bleDevice: BleDevice? = null

    private var notifyReady: Boolean = false

    private var owner: Owner = Owner.NONE

    /**
     * The listeners are not cleared by resetConnectionState; a frame arriving while the matching
     * listener is null is dropped.
     */
    var configNotificationListener: ((ByteArray) -> Unit)? = null

    var otaNotificationListener: ((ByteArray) -> Unit)? = null

    internal fun classifyNotification(frame: ByteArray): NotificationKind {
        // Byte 3 is masked to 0..255 so the signed byte -117 compares as 0x8B; frames shorter than
        // four bytes give null and fall to UNKNOWN. For example [0x00, 0x01, 0x02, 0x8A] routes to
        // OTA.
        return when (frame.getOrNull(3)?.toInt()?.and(0xff)) {
            0x8A -> NotificationKind.OTA
            0x8B -> NotificationKind.CONFIG
            else -> NotificationKind.UNKNOWN
        }
    }

    /** 绑定已稳定连接的手柄；Notify 就绪后回调 onNotifyReady。 */
    fun bind(device: BleDevice, onNotifyReady: () -> Unit, onFailure: (String) -> Unit) {
        // Same device with notify already on: report ready synchronously without subscribing
        // again.
        if (bleDevice?.key == device.key && notifyReady) {
            onNotifyReady()
            return
        }

        // A different device drops the old binding and any owner first; the same device whose
        // notify is not ready keeps its owner and only retries the subscription.
        if (bleDevice?.key != device.key) {
            resetConnectionState()
            bleDevice = device
        }

        BleManager.getInstance().notify(
            device, SERVICE_UUID, NOTIFY_UUID,
            object : BleNotifyCallback() {
                override fun onNotifySuccess() {
                    notifyReady = true
                    KLog2.i("M12ProBleChannel", "M12-Pro 共享 Notify 已开启: device=${device.name}, key=${device.key}")
                    onNotifyReady()
                }

                override fun onNotifyFailure(exception: BleException) {
                    // The device stays bound, but isReady stays false until a later bind succeeds.
                    notifyReady = false
                    KLog2.e("M12ProBleChannel", "M12-Pro 共享 Notify 开启失败: ${exception.description}")
                    onFailure(exception.description)
                }

                override fun onCharacteristicChanged(data: ByteArray) {
                    when (classifyNotification(data)) {
                        NotificationKind.OTA -> otaNotificationListener?.invoke(data)
                        NotificationKind.CONFIG -> configNotificationListener?.invoke(data)
                        NotificationKind.UNKNOWN -> KLog2.w(
                            "M12ProBleChannel",
                            "忽略未知外层命令通知，length=${data.size}"
                        )
                    }
                }
            }
        )
    }

    val isReady: Boolean
        get() = bleDevice != null && notifyReady

    @Synchronized
    fun tryAcquireConfig(): Boolean {
        // Both acquire methods share this check, so Config and OTA exclude each other and neither
        // can be taken before notify is on.
        if (!isReady || owner != Owner.NONE) return false
        owner = Owner.CONFIG
        return true
    }

    @Synchronized
    fun releaseConfig() {
        // Only the matching owner is cleared, so a late releaseConfig cannot free an OTA session.
        if (owner == Owner.CONFIG) owner = Owner.NONE
    }

    @Synchronized
    fun tryAcquireOta(): Boolean {
        if (!isReady || owner != Owner.NONE) return false
        owner = Owner.OTA
        return true
    }

    @Synchronized
    fun releaseOta() {
        if (owner == Owner.OTA) owner = Owner.NONE
    }

    fun write(frame: ByteArray, callback: BleWriteCallback): Boolean {
        val device = bleDevice ?: return false
        if (!notifyReady) return false
        BleManager.getInstance().write(
            device,
            SERVICE_UUID,
            WRITE_UUID,
            frame,
            false,
            callback,
        )
        // true means the frame was handed to BleManager, not that it arrived; the result comes
        // through callback.
        return true
    }

    /** 断开的是当前绑定设备时清理共享状态。 */
    fun onDisconnected(device: BleDevice) {
        // Disconnects of any other device leave the current binding untouched.
        if (bleDevice?.key != device.key) return
        KLog2.w(
            "M12ProBleChannel",
            "M12-Pro 共享通道断开: device=${device.name}, key=${device.key}, owner=$owner"
        )
        resetConnectionState()
    }

    @Synchronized
    internal fun clearUnavailableConnection(): BleDevice? {
        val staleDevice = bleDevice
        KLog2.w("M12ProBleChannel", "M12-Pro 主动探测确认连接不可用: device=${staleDevice?.name}, owner=$owner")
        resetConnectionState()
        return staleDevice
    }

    fun resetConnectionState() {
        bleDevice = null
        notifyReady = false
        owner = Owner.NONE
    }
}
