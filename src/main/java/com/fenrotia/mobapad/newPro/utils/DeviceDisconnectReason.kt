package com.fenrotia.mobapad.newPro.utils

/**
 * Chooses the toast and navigation shown after a disconnect.
 */
enum class DeviceDisconnectReason {
    USER_REQUESTED,//## 1.是用户主动断开
    FIRMWARE_UPGRADE_COMPLETED,//## 2.是固件升级完成后的配合断开
    UNEXPECTED,//## 3.是连接期间的意外断开
    UNSUPPORTED_DEVICE,//## 4.连接期间识别到当前设备不在 APP 支持型号里
    DEVICE_MODEL_RESOLVED_RECONNECT,//## 5.型号识别成功后的预期重连断开
    BLUETOOTH_DISABLED//## 6.系统蓝牙被关闭，需要状态复位
}
