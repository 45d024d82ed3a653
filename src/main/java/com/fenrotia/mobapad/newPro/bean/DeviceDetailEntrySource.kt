/*
 * fromValue matches enum names exactly and maps null or unknown strings to DEVICE_CHOOSER.
 */
package com.fenrotia.mobapad.newPro.bean

enum class DeviceDetailEntrySource {
    HOME,
    DEVICE_CHOOSER;

    companion object {
        fun fromValue(value: String?): DeviceDetailEntrySource {
            return entries.firstOrNull { it.name == value } ?: DEVICE_CHOOSER
        }
    }
}
